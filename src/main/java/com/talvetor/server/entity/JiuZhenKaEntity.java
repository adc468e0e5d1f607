/*
 * Bean for one card: its number and two booleans, both false until set.
 */
package com.talvetor.server.entity;

public class JiuZhenKaEntity {
    private String cardNo;
    /**
     * isNew follows the boolean bean naming, so its accessors are isNew and setNew, not getIsNew.
     */
    private boolean lastUsed, isNew;

    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public boolean isLastUsed() { return lastUsed; }
    public void setLastUsed(boolean lastUsed) { this.lastUsed = lastUsed; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
}
