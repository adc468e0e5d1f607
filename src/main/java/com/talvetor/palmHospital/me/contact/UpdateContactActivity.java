/*
 * Shows the contact from the intent and routes row taps. The sex, mobile and verify rows open edit
 * screens for a result (requests 1, 2 and 3). The clinic and health rows open ClinicListActivity
 * with style 1 or 2, without a result. Any RESULT_OK that comes back closes this screen with
 * RESULT_OK as well, since the contact it shows is the copy taken from the intent.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Shows a contact and opens its edits; a saved edit closes this screen with RESULT_OK.
 */
@ContentView(R.layout.update_contact_activity)
public class UpdateContactActivity extends BaseActivity implements View.OnClickListener {

  public static Intent createIntent(Activity activity, ContactEntity contact) {
    return new IntentBuilder(activity, UpdateContactActivity.class).putContact(contact).build();
  }

  /**
   * onCreate dereferences this without a check, so the intent must come from createIntent.
   */
  @InjectExtra(IntentBuilder.EXTRA_CONTACT)
  private ContactEntity contact;
  @InjectView(R.id.update_contact_name)
  private TextView nameView;
  @InjectView(R.id.update_contact_sex)
  private TextView sexView;
  @InjectView(R.id.update_contact_mobile)
  private TextView mobileView;
  @InjectView(R.id.update_contact_verify)
  private TextView verifyView;
  @InjectView(R.id.update_contact_id)
  private TextView idView;
  @InjectView(R.id.update_contact_clinic)
  private TextView clinicView;
  @InjectView(R.id.update_contact_health)
  private TextView healthView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBarUtils.setupWithTitle(this, getActionBarCompat(), contact.getName());
    nameView.setText("姓名  " + contact.getName());
    // A contact with no gender shows an empty value after the label.
    sexView.setText("性别  " + (contact.getGender() == null ? ""
        : contact.getGender().getDisplayName(this)));
    mobileView.setText("手机  " + FormatUtils.formatPhone(contact.getPhone()));
    idView.setText("身份证  " + FormatUtils.formatIdCard(contact.getCardNo()));
    // The name and ID rows aren't in this array, so tapping them does nothing.
    for (View row : new View[] {sexView, mobileView, verifyView, clinicView, healthView}) {
      row.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.actionbar_home_btn:
        finish();
        break;
      case R.id.update_contact_sex:
        startActivityForResult(UpdateContactSexActivity.createIntent(this, contact), 1);
        break;
      case R.id.update_contact_mobile:
        startActivityForResult(UpdateContactMobileActivity.createIntent(this, contact), 2);
        break;
      case R.id.update_contact_verify:
        startActivityForResult(UpdateMobileVerifyActivity.createIntent(this, contact), 3);
        break;
      case R.id.update_contact_clinic:
        // Style 1 lists clinic cards and style 2 health cards, matching the title choice in
        // ClinicListActivity.
        startActivity(ClinicListActivity.createIntent(this, contact.getId(), 1));
        break;
      case R.id.update_contact_health:
        startActivity(ClinicListActivity.createIntent(this, contact.getId(), 2));
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code isn't checked, so RESULT_OK from any of the three edit screens closes this
    // one.
    if (resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
