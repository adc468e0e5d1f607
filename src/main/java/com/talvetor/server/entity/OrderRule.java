/*
 * Serializable pair of a token string and an integer department status. They are null and 0 until
 * set.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class OrderRule implements Serializable {
    private String token;
    private int deptStatus;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getDeptStatus() { return deptStatus; }
    public void setDeptStatus(int deptStatus) { this.deptStatus = deptStatus; }
}
