/*
 * Negative button of the contact delete dialog: it only dismisses the dialog, leaving
 * selectedIndex and the list as they were.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class DeleteCancelClickListener implements DialogInterface.OnClickListener {
  final AbstractContactListFragment fragment;

  DeleteCancelClickListener(AbstractContactListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
