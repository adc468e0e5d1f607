/*
 * Dialog button handler for UpdateContactMobileActivity that only dismisses the clicked dialog.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

  final UpdateContactMobileActivity activity;

  DismissDialogListener(UpdateContactMobileActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
