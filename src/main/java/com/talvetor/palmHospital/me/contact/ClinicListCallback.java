/*
 * Dialog callback for ClinicListActivity that dismisses the activity's dialog field; it ignores
 * the dialog passed to it.
 */
package com.talvetor.palmHospital.me.contact;

import com.talvetor.palmHospital.view.CustomDialog;
import com.talvetor.palmHospital.view.CustomDialogListener;

class ClinicListCallback implements CustomDialogListener {
  final ClinicListActivity activity;


  ClinicListCallback(ClinicListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDialogClick(CustomDialog dialogFragment) {
    activity.dialog.dismiss();
  }

}
