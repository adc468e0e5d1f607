/*
 * On a successful update it finishes UpdateContactMobileActivity with RESULT_OK; on failure it
 * shows the exception message in an error toast and stays open.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.util.ToastUtils;

class UpdateContactMobileCallback implements ContactUpdateCallback {
  final UpdateContactMobileActivity activity;


  UpdateContactMobileCallback(UpdateContactMobileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdateSuccess() {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onUpdateFailed(Exception exception) {
    ToastUtils.showErrorToast(activity, "更新失败，" + exception.getMessage());
  }


}
