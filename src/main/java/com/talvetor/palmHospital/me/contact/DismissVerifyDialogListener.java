/*
 * Dialog button handler for UpdateMobileVerifyActivity that only dismisses the clicked dialog,
 * leaving the activity open.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class DismissVerifyDialogListener implements DialogInterface.OnClickListener {
  final UpdateMobileVerifyActivity activity;

  DismissVerifyDialogListener(UpdateMobileVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
