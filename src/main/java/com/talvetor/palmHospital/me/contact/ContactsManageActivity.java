/*
 * Hosts ContactSelectFragment in R.id.container under the tag "contact". The action bar's add
 * button calls onAddContactClick on the fragment, and the back button finishes. When a screen
 * started with request code 11 returns RESULT_OK, the fragment reloads.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;

/**
 * 就诊人管理: lists the contacts with ContactSelectFragment; a tap edits one (request 11).
 */
public class ContactsManageActivity extends BaseActivity implements View.OnClickListener {

  private ContactSelectFragment contactFragment;

  public static Intent createIntent(Context context) {
    return new Intent(context, ContactsManageActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_contact_activity_contact_choose);
    ActionBarUtils.setup(this, getActionBarCompat(), getResources().getDrawable(R.drawable.ic_back),
        getString(R.string.contact_manage_title), getString(R.string.add), null);
    // The fragment is added only on first creation. After recreation the FragmentManager has
    // already restored it, so it is found by tag instead; adding it again would stack two copies.
    if (savedInstanceState == null) {
      contactFragment = new ContactSelectFragment();
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, contactFragment, "contact").commit();
    } else {
      contactFragment = (ContactSelectFragment) getSupportFragmentManager()
          .findFragmentByTag("contact");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.actionbar_home_btn:
        finish();
        break;
      case R.id.actionbar_next_step:
        contactFragment.onAddContactClick();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 11 && resultCode == RESULT_OK) {
      // This uses the field set in onCreate; other request codes and results are ignored.
      contactFragment.reload();
    }
  }
}
