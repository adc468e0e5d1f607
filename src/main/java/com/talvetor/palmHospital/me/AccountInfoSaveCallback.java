/*
 * Handles the result of a head-image upload for AccountInfoActivity. The returned info replaces
 * the application's cached copy and is redrawn on the activity. PersonalInfoUpdateFlag is then set
 * to true for that activity.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.common.util.PersonalInfoUpdateFlag;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class AccountInfoSaveCallback implements UploadHeadImageListener {

    final AccountInfoActivity activity;

    AccountInfoSaveCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo personalInfo) {
        ((PalmHospitalApplication) activity.application).setPersonalInfo(personalInfo);
        AccountInfoActivity.showPersonalInfo(activity, personalInfo);
        PersonalInfoUpdateFlag.set(activity, true);
    }

    /**
     * Errors are ignored, so the activity keeps showing its earlier info.
     */
    @Override
    public void onError(Exception e) {
    }
}
