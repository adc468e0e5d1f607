/*
 * Dialog button that saves a new mobile number for UpdateContactMobileActivity.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

import com.talvetor.server.entity.PersonalInfo;

class MobileSaveClickListener implements DialogInterface.OnClickListener {

  final UpdateContactMobileActivity activity;
  private final String mobile;

  MobileSaveClickListener(UpdateContactMobileActivity activity, String mobile) {
    this.activity = activity;
    this.mobile = mobile;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The PersonalInfo carries only the mobile number; no other field is set.
    PersonalInfo info = new PersonalInfo();
    info.setMobile(mobile);

    // The dialog is not dismissed here.
    activity.updatePersonalInfo(info);
  }
}
