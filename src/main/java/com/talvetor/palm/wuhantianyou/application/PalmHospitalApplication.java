package com.talvetor.palm.wuhantianyou.application;

import android.app.Application;

import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.UserData;
import com.talvetor.signin.SignInStandIn;

/**
 * Holds the signed-in user and the cached profile.
 */
public class PalmHospitalApplication extends Application {

    private UserData userInfo;
    private PersonalInfo personalInfo;

    public UserData getUserInfo() {
        if (userInfo == null) {
            userInfo = SignInStandIn.signedInUser();
        }
        return userInfo;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
}
