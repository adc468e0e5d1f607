/*
 * Trims and validates the number first; an invalid one only shows a toast. For the user's own
 * entry, a confirm dialog hands the number to MobileSaveClickListener, and updatePersonalInfo is
 * the package-visible entry for saving the profile. Any other contact gets its phone set and
 * UpdateContactTask runs with UpdateContactMobileCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.me.SavePersonalInfoTask;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Changes a contact's mobile. The user's own entry changes the profile after a confirm dialog;
 * any other contact is saved with UpdateContactTask.
 */
@ContentView(R.layout.update_mobile_activity)
public class UpdateContactMobileActivity extends BaseActivity implements View.OnClickListener {

  public static Intent createIntent(Activity activity, ContactEntity contact) {
    return new IntentBuilder(activity, UpdateContactMobileActivity.class).putContact(contact)
        .build();
  }

  @InjectExtra(IntentBuilder.EXTRA_CONTACT)
  private ContactEntity contact;
  @InjectView(R.id.mobile_input)
  private EditText mobileInput;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBarUtils.setup(this, getActionBarCompat(), getResources().getDrawable(R.drawable.ic_back),
        getString(R.string.update_contact_mobile_title), getString(R.string.update_contact_save),
        null);
    // The field is prefilled with the current number, so the user edits it instead of retyping it.
    mobileInput.setText(contact.getPhone());
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.actionbar_home_btn) {
      finish();
    } else if (v.getId() == R.id.actionbar_next_step) {
      String mobile = mobileInput.getText().toString().trim();
      if (!ValidateUtils.isPhoneNumber(mobile)) {
        ToastUtils.show(this, getString(R.string.person_center_phonenum_format_error));
      } else if (contact.isSelf()) {
        // The resource string takes the number as a format argument, so the dialog shows the
        // number being confirmed.
        new AlertDialog.Builder(this).setMessage(getString(R.string.update_mobile_confirm, mobile))
            .setPositiveButton(R.string.person_center_alert_btn_sure,
                new MobileSaveClickListener(this, mobile))
            .setNegativeButton(R.string.person_center_alert_btn_cancle,
                new DismissDialogListener(this))
            .show();
      } else {
        // The intent's contact is changed in place before the task runs, so it holds the new
        // number even if the save fails.
        contact.setPhone(mobile);
        new UpdateContactTask(this, contact, new UpdateContactMobileCallback(this)).execute();
      }
    }
  }

  /**
   * Saves the profile through SavePersonalInfoTask, which also caches the one the backend holds now.
   */
  void updatePersonalInfo(PersonalInfo info) {
    // The callback is final so the anonymous class below can capture it.
    final UpdatePersonalInfoCallback callback = new UpdatePersonalInfoCallback(this);
    // Adapts TaskCallback to UpdatePersonalInfoCallback: onSuccess passes the profile through, and
    // onError maps to onFailure.
    new SavePersonalInfoTask(this, info, null, new TaskCallback<PersonalInfo>() {
      @Override
      public void onSuccess(PersonalInfo personalInfo) {
        callback.onSuccess(personalInfo);
      }

      @Override
      public void onError(Exception e) {
        callback.onFailure(e);
      }
    }).execute();
  }
}
