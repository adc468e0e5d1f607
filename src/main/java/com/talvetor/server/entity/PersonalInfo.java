/*
 * Serializable profile of the signed-in account: names, a photo link, a mobile number, real-name
 * data and a verification status. PalmHospitalApplication keeps one cached instance.
 * PersonalCenterTest edits that instance directly to show that screens read from it.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
    private String userName, loginName, photoUrl, mobile, realName, idCard;
    private int verifyStatus;

    /**
     * Only status 1 counts as verified. The default 0, and any other value, read as unverified. A
     * successful real-name check in PersonalCenterTest leaves the status at 1.
     */
    public boolean isRealNameVerified() { return verifyStatus == 1; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public int getVerifyStatus() { return verifyStatus; }
    public void setVerifyStatus(int verifyStatus) { this.verifyStatus = verifyStatus; }
}
