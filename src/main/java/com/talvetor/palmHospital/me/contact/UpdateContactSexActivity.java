/*
 * Labels both options with Gender's display names. A tap on either sets the gender on the intent's
 * contact and starts UpdateContactTask, with UpdateContactSexCallback handling the outcome.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Picks 男 or 女 and saves it at once.
 */
@ContentView(R.layout.update_contact_sex_activity)
public class UpdateContactSexActivity extends BaseActivity implements View.OnClickListener {

  public static Intent createIntent(Activity activity, ContactEntity contact) {
    return new IntentBuilder(activity, UpdateContactSexActivity.class).putContact(contact).build();
  }

  @InjectExtra(IntentBuilder.EXTRA_CONTACT)
  private ContactEntity contact;
  @InjectView(R.id.sex_male)
  private TextView maleView;
  @InjectView(R.id.sex_female)
  private TextView femaleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBarUtils.setupWithTitle(this, getActionBarCompat(), getString(R.string.update_contact_sex_title));
    maleView.setText(Gender.MALE.getDisplayName(this));
    femaleView.setText(Gender.FEMALE.getDisplayName(this));
    maleView.setOnClickListener(this);
    femaleView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.actionbar_home_btn) {
      finish();
    } else if (v == maleView || v == femaleView) {
      // The contact is changed in place before saving, so it keeps the new gender even if the task
      // fails.
      contact.setGender(v == maleView ? Gender.MALE : Gender.FEMALE);
      new UpdateContactTask(this, contact, new UpdateContactSexCallback(this)).execute();
    }
  }
}
