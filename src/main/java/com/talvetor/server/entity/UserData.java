/*
 * Pairs a numeric account id with its session token. They are 0 and null until set.
 */
package com.talvetor.server.entity;

public class UserData {
    private int accountId;
    private String token;

    public int getAccountId() { return accountId; }
    public void setAccountId(int accountId) { this.accountId = accountId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
