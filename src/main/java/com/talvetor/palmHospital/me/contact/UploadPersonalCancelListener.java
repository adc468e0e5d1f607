/*
 * Cancel button of the certification prompt: it only dismisses the dialog.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class UploadPersonalCancelListener implements DialogInterface.OnClickListener {
  final AbstractContactListFragment fragment;

  UploadPersonalCancelListener(AbstractContactListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
