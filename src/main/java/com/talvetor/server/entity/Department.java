/*
 * Serializable pair of a department id and a display name. DoctorsTest builds one and passes it to
 * DoctListActivity2.createIntent.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class Department implements Serializable {
    private String deptId, deptName;

    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
}
