/*
 * Hosts a ContactListFragment and returns the contact the user picks. The fragment is created on
 * first launch and found again by its tag after recreation; either way this activity becomes its
 * item listener. A pick finishes with RESULT_OK and the contact in the result intent, plus its
 * phone in patient mode. The add button is passed to the fragment, and any RESULT_OK from a child
 * screen reloads the list.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

import roboguice.inject.InjectExtra;

public class ChooseContactActivity extends BaseActivity implements
		View.OnClickListener, ItemSelectListener<ContactEntity> {

	public static Intent createIntent(Activity activity,
			ShiftTable shiftTable, boolean isNeedRealName, boolean isAdd) {
		return new IntentBuilder(activity,
				ChooseContactActivity.class)
				.putShiftTable(shiftTable)
				.putNeedRealName(isNeedRealName)
				.putAddMode(isAdd).putChoosePatient(shiftTable != null).build();
	}

	@InjectExtra("com.talvetor.palm.generalhospital.extra.IS_CHOOSE_PATIENT")
	private boolean choosePatient;

	protected void initActionBar() {

		String title = getString(R.string.choose_contact_title);
		String rightText = getString(R.string.add);
		Drawable leftIcon = getResources().getDrawable(R.drawable.ic_back);
		ActionBarUtils
				.setup(this, getActionBarCompat(), leftIcon, title, rightText, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		initActionBar();
		initFragment(savedInstanceState);
	}

	private void initFragment(Bundle savedInstanceState) {
		// The fragment is created only without saved state, because after recreation the framework
		// restores the old fragment under the same tag.
		if (savedInstanceState == null) {
			contactFragment = createContactFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, contactFragment, "contact")
					.commit();
		} else {
			contactFragment = (ContactListFragment) getSupportFragmentManager()
					.findFragmentByTag("contact");
		}
		// Set in both branches, so picks reach this activity after recreation too.
		contactFragment.setItemClickListener(this);
	}

	protected ContactListFragment createContactFragment() {
		return new ContactListFragment();
	}

	private void initContentView() {
		setContentView(R.layout.personal_contact_activity_contact_choose);
	}

	private ContactListFragment contactFragment;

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
		// Any child result of RESULT_OK reloads the list, whatever the request code.
		if (resultCode == RESULT_OK) {
			contactFragment.reload();
		}
	}

	protected void onContactPicked(ContactEntity patient) {

	}

	@Override
	public void onItemSelected(List<ContactEntity> items,
			int position) {
		if (choosePatient) {
			setResult(Activity.RESULT_OK, new IntentBuilder().putContact(items.get(position)).putPhone(
					items.get(position).getPhone()).build());
			finish();
		} else {

			setResult(Activity.RESULT_OK,
					new IntentBuilder().putContact(items.get(position)).build());
			finish();
		}
	}
}
