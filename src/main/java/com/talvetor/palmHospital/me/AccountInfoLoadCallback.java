/*
 * Handles the result of a personal-info load for AccountInfoActivity. A non-null result is stored
 * on the application object and shown on the activity. Success and error both clear the activity's
 * loading flag, so a later load can start.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class AccountInfoLoadCallback implements PersonalInfoLoadListener {

    final AccountInfoActivity activity;

    AccountInfoLoadCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            ((PalmHospitalApplication) activity.application)
                    .setPersonalInfo(personalInfo);
            AccountInfoActivity.showPersonalInfo(activity, personalInfo);
        }
        activity.loading = false;

    }

    @Override
    public void onError(Exception e) {
        activity.loading = false;
    }

}
