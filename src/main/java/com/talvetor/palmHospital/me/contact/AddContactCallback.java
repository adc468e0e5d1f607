/*
 * Holds the form activity so that a successful add can close it.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;

/**
 * Success closes the form with RESULT_OK; the base task already shows a failure.
 */
class AddContactCallback implements TaskCallback<Object> {
  final AddContactActivity activity;

  AddContactCallback(AddContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    // The result must be set before finish so the caller's onActivityResult sees RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onError(Exception e) {
  }
}
