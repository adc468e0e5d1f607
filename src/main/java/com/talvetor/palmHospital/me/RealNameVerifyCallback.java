/*
 * Handles a successful real-name verification for RealNameVerifyActivity. It shows a success toast
 * and logs the verified flag. It then starts VerifySuccessTask with the activity's
 * verifySuccessCallback and stores the returned info on the application object. Errors are
 * ignored.
 */
package com.talvetor.palmHospital.me;

import android.util.Log;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.VerifySuccessTask;
import com.talvetor.server.entity.PersonalInfo;

class RealNameVerifyCallback implements TaskCallback<PersonalInfo> {

    final RealNameVerifyActivity activity;

    RealNameVerifyCallback(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo personalInfo) {
        ToastUtils.show(activity, "实名认证成功！");
        Log.d("mylog", personalInfo.isRealNameVerified() + "");
        new VerifySuccessTask(activity, activity.verifySuccessCallback)
                .execute();
        ((PalmHospitalApplication) activity.getApplication()).setPersonalInfo(personalInfo);

    }

    @Override
    public void onError(Exception e) {
    }

}
