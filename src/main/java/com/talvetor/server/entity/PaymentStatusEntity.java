/*
 * Holds a payment status code and its explanatory text. The code is 0 and the text null until set.
 */
package com.talvetor.server.entity;

public class PaymentStatusEntity {
    private int status;
    private String introduction;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
}
