/*
 * Holds the parameters of one doctor search: a department id, a page number and size, and two
 * optional filters.
 */
package com.talvetor.server.entity;

/** orderFlag and shiftType stay -1 when not set, and are then not sent. */
public class DoctorSearchParamEntity {
    private String deptId;
    /**
     * Both are 0 until set, and nothing here checks their range. DoctorsTest shows the list's
     * first request sending pageNo 1, so callers set them explicitly.
     */
    private int pageNo, pageSize;
    private int orderFlag = -1, shiftType = -1;

    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public int getPageNo() { return pageNo; }
    public void setPageNo(int pageNo) { this.pageNo = pageNo; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getOrderFlag() { return orderFlag; }
    public void setOrderFlag(int orderFlag) { this.orderFlag = orderFlag; }
    public int getShiftType() { return shiftType; }
    public void setShiftType(int shiftType) { this.shiftType = shiftType; }
}
