/*
 * Dialog confirm handler in the mobile-verify flow.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class MobileVerifyConfirmListener implements DialogInterface.OnClickListener {
  final UpdateMobileVerifyActivity activity;
  private final String mobile;

  MobileVerifyConfirmListener(UpdateMobileVerifyActivity activity, String mobile) {
    this.activity = activity;
    this.mobile = mobile;
  }


  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is closed first, then the mobile captured when the listener was built is saved.
    dialog.dismiss();

    activity.saveMobile(mobile);
  }
}
