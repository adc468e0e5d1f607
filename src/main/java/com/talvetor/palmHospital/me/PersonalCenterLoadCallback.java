/*
 * Receives the personal-info load started by PersonalCenterFragment. A non-null result is cached
 * on the application object and shown by the fragment, and the not-verified text is set when the
 * user lacks real-name verification. Both success and error clear the fragment's loading flag.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class PersonalCenterLoadCallback implements PersonalInfoLoadListener {

    final PersonalCenterFragment fragment;

    PersonalCenterLoadCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            ((PalmHospitalApplication) fragment.application)
                    .setPersonalInfo(personalInfo);
            fragment.showPersonalInfo(personalInfo);
            if (!personalInfo.isRealNameVerified()) {
                fragment.verifyStatusView.setText("未实名认证");
            }
        }
        fragment.loading = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.loading = false;
    }
}
