/*
 * Handles the result of real-name certification for CertificationActivity. It updates the cached
 * personal info on success, and shows a failure toast but stays open on failure.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.SimpleCallback;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;

class RealNameCertCallback implements SimpleCallback {
  final CertificationActivity activity;


  RealNameCertCallback(CertificationActivity activity) {
    this.activity = activity;
  }

  /**
   * Copies the entered name and verify status 1 into the application's cached info, stores it
   * back, then finishes with RESULT_OK.
   */
  @Override
  public void onSuccess(Object result) {
    ((PalmHospitalApplication) activity.application).getPersonalInfo().setRealName(
        activity.nameInput.getText().toString());
    ((PalmHospitalApplication) activity.application).getPersonalInfo().setVerifyStatus(1);
    ((PalmHospitalApplication) activity.application)
        .setPersonalInfo(((PalmHospitalApplication) activity.application).getPersonalInfo());
    ToastUtils.showToast(activity, "实名认证成功");
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onFailure(Exception e) {
    ToastUtils.showToast(activity, "实名认证失败,请重新填写信息");
  }
}
