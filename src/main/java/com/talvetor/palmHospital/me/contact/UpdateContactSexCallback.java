/*
 * On a successful update it finishes UpdateContactSexActivity with RESULT_OK; on failure it shows
 * the exception message in an error toast and stays open.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.util.ToastUtils;

class UpdateContactSexCallback implements ContactUpdateCallback {
  final UpdateContactSexActivity activity;

  UpdateContactSexCallback(UpdateContactSexActivity activity) {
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
