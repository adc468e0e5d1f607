/*
 * Serializable bean for one bookable shift of a doctor in a department: ids, a date, a period
 * label, a fee and the remaining slots. DoctorHomeActivity2 passes the tapped shift to
 * ChooseContactActivity under IntentBuilder.EXTRA_SHIFT_TABLE.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

public class ShiftTable implements Serializable {
    /**
     * fee is kept as text, so nothing here does arithmetic on it.
     */
    private String shiftId, expertId, deptId, period, fee;
    /**
     * getDate returns the stored Date object itself, so changing that object also changes this
     * shift.
     */
    private Date date;
    private int remain;

    public String getShiftId() { return shiftId; }
    public void setShiftId(String shiftId) { this.shiftId = shiftId; }
    public String getExpertId() { return expertId; }
    public void setExpertId(String expertId) { this.expertId = expertId; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public int getRemain() { return remain; }
    public void setRemain(int remain) { this.remain = remain; }
}
