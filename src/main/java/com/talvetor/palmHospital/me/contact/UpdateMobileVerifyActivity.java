/*
 * Uses the same mobile input layout as the mobile edit screen. After validation, a confirm dialog
 * hands the number to MobileVerifyConfirmListener. saveMobile writes the number to the contact and
 * starts UpdateContactTask with UpdateMobileVerifyCallback, and showBindingDialog then offers
 * binding, done or cancel.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Confirms a contact's mobile and saves it; the user's own mobile then offers account binding.
 */
@ContentView(R.layout.update_mobile_activity)
public class UpdateMobileVerifyActivity extends BaseActivity implements View.OnClickListener {

  public static Intent createIntent(Activity activity, ContactEntity contact) {
    return new IntentBuilder(activity, UpdateMobileVerifyActivity.class).putContact(contact)
        .build();
  }

  @Inject
  Application application;
  @InjectExtra(IntentBuilder.EXTRA_CONTACT)
  private ContactEntity contact;
  @InjectView(R.id.mobile_input)
  private EditText mobileInput;
  /**
   * Holds the last trimmed number that was submitted; it is set before validation and before the
   * dialog opens.
   */
  String mobile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBarUtils.setup(this, getActionBarCompat(), getResources().getDrawable(R.drawable.ic_back),
        getString(R.string.update_mobile_verify_title), getString(R.string.update_contact_save),
        null);
    mobileInput.setText(contact.getPhone());
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.actionbar_home_btn) {
      finish();
    } else if (v.getId() == R.id.actionbar_next_step) {
      mobile = mobileInput.getText().toString().trim();
      if (!ValidateUtils.isPhoneNumber(mobile)) {
        ToastUtils.show(this, getString(R.string.person_center_phonenum_format_error));
        // The early return keeps the confirm dialog from opening for an invalid number.
        return;
      }
      new AlertDialog.Builder(this).setMessage(getString(R.string.update_mobile_confirm, mobile))
          .setPositiveButton(R.string.person_center_alert_btn_sure,
              new MobileVerifyConfirmListener(this, mobile))
          .setNegativeButton(R.string.person_center_alert_btn_cancle,
              new DismissVerifyDialogListener(this))
          .show();
    }
  }

  /**
   * The parameter shadows the field, so this saves whatever number the caller passes in.
   */
  void saveMobile(String mobile) {
    contact.setPhone(mobile);
    new UpdateContactTask(this, contact, new UpdateMobileVerifyCallback(this)).execute();
  }

  /**
   * Shown once the user's own mobile is saved: bind the account to it, finish, or stay.
   */
  void showBindingDialog() {
    // The positive button goes to binding, the neutral button finishes, and the negative button
    // only dismisses the dialog.
    new AlertDialog.Builder(this).setMessage(R.string.update_mobile_binding)
        .setPositiveButton(R.string.update_mobile_binding_go, new BindingRedirectClickListener(this))
        .setNeutralButton(R.string.update_mobile_done, new VerifyDoneClickListener(this))
        .setNegativeButton(R.string.person_center_alert_btn_cancle,
            new DismissVerifyDialogListener(this))
        .show();
  }
}
