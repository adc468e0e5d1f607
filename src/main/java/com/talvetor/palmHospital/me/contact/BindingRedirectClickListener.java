/*
 * Handles a dialog button in UpdateMobileVerifyActivity. It opens the binding screen, closes the
 * dialog, then finishes the verify activity with RESULT_OK so the caller sees success.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.DialogInterface;

import com.talvetor.palmHospital.me.setting.BindlingActivity;

class BindingRedirectClickListener implements DialogInterface.OnClickListener {
  final UpdateMobileVerifyActivity activity;


  BindingRedirectClickListener(UpdateMobileVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(BindlingActivity.createIntent(activity));
    dialog.dismiss();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
