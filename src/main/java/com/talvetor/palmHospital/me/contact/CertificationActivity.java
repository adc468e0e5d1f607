/*
 * Real-name certification form. It shows the phone number from the intent, formatted by
 * PhoneUtils, and collects a name and an ID number. The action bar's next button first requires
 * the name to pass isChineseName. Then neither field may be empty, and only after both checks does
 * it start RealNameCertTask with RealNameCertCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.PhoneUtils;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.task.RealNameCertTask;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_vaild_person_info)
public class CertificationActivity extends BaseActivity implements
		View.OnClickListener {

	@Inject
	Application application;
	/**
	 * The key must match the one createIntent writes, or the phone extra is not found.
	 */
	@InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
	private String mobile;
	@InjectView(R.id.vaild_info_phone)
	private TextView phoneView;
	@InjectView(R.id.vaild_info_name)
	EditText nameInput;
	@InjectView(R.id.vaild_info_Idnum)
	private EditText idNumInput;

	public static Intent createIntent(Context context, String phone) {
		Intent intent = new Intent(context, CertificationActivity.class);
		intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE",
				phone);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		phoneView.setText(PhoneUtils.format(mobile));
	}

	private void setupActionBar() {
		ActionBarUtils.setup(this, getActionBarCompat(), this
				.getResources().getDrawable(R.drawable.ic_back),
				getString(R.string.actionbar_certification),
				getString(R.string.actionbar_perfect_personal_info_next), null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			// This Chinese-name check runs before the emptiness test in submitVerification, and
			// neither one trims the text.
			if (ValidateUtils.isChineseName(nameInput.getText().toString())) {
				submitVerification();
			} else {
				ToastUtils.show(this, "名字应该为中文");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The type parameter is only passed through to RealNameCertTask.
	 */
	private <T> void submitVerification() {

		if (nameInput.getText().toString().equals("")
				|| idNumInput.getText().toString().equals("")) {
			ToastUtils.show(this, "请填写完整信息后提交");
		} else {
			new RealNameCertTask<T>(this,
					nameInput.getText().toString(), idNumInput.getText()
							.toString(), new RealNameCertCallback(this))
					.execute();
		}

	}
}
