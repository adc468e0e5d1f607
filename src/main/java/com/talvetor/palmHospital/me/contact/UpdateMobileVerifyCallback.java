/*
 * Decides what UpdateMobileVerifyActivity does after a successful contact update, and shows an
 * error toast on failure.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;

class UpdateMobileVerifyCallback implements ContactUpdateCallback {
  final UpdateMobileVerifyActivity activity;


  UpdateMobileVerifyCallback(UpdateMobileVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdateSuccess() {

    // If the new mobile equals the account's cached mobile, a binding dialog is offered; otherwise
    // the activity finishes with RESULT_OK.
    if (activity.mobile.equals(
        ((PalmHospitalApplication) activity.application).getPersonalInfo().getMobile())) {
      activity.showBindingDialog();
    } else {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
  }

  @Override
  public void onUpdateFailed(Exception exception) {
    ToastUtils.showErrorToast(activity, "更新失败，" + exception.getMessage());
  }


}
