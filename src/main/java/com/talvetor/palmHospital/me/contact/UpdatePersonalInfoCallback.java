package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.SimpleCallback;
import com.talvetor.server.entity.PersonalInfo;

class UpdatePersonalInfoCallback implements SimpleCallback<PersonalInfo> {

  final UpdateContactMobileActivity activity;

  UpdatePersonalInfoCallback(UpdateContactMobileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(PersonalInfo myInfo) {
    // The returned info is not read; success just closes the screen with RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }


  /**
   * The task has already shown the error as a toast; the screen stays open for another try.
   */
  @Override
  public void onFailure(Exception exception) {
    // no operation
  }

}
