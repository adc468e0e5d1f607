/*
 * Process-wide holder: configures the image loader once at startup and keeps the signed-in user
 * and the cached profile in fields for the screens.
 */
package com.talvetor.palm.wuhantianyou.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.UserData;
import com.talvetor.signin.SignInStandIn;

/**
 * Holds the signed-in user and the cached profile, and sets up the image loader.
 */
public class PalmHospitalApplication extends Application {

    private UserData userInfo;
    private PersonalInfo personalInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so ImageLoader is configured before the first displayImage
        // call, which the library refuses otherwise.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public UserData getUserInfo() {
        // Fetched on the first call and kept for the life of the process.
        if (userInfo == null) {
            userInfo = SignInStandIn.signedInUser();
        }
        return userInfo;
    }

    public PersonalInfo getPersonalInfo() {
        // Null until setPersonalInfo stores a profile.
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
}
