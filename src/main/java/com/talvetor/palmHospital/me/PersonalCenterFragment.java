/*
 * Shows the signed-in user's avatar, login name, user name and real-name status, and turns taps on
 * the menu rows into screen launches. Info is read from the application object. When none is
 * cached, refreshPersonalInfo starts a LoadPersonalInfoTask, and its PersonalCenterLoadCallback
 * caches the result, fills the views and clears the loading flag. Several rows open only once info
 * is present; otherwise the tap just starts a load. Coming back from the account screen with
 * RESULT_OK reads the cache again.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvetor.common.util.ImageOptions;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.ContactsManageActivity;
import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.me.report.MyReportListActivity;
import com.talvetor.palmHospital.me.setting.SettingActivity;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.InjectView;

public class PersonalCenterFragment extends RoboSherlockFragment implements
		View.OnClickListener {

	@InjectView(R.id.info_layout)
	private RelativeLayout infoLayout;
	@Inject
	Application application;
	@InjectView(R.id.photo)
	private ImageView avatarImage;
	@InjectView(R.id.user_name)
	private TextView userNameView;
	@InjectView(R.id.login_name)
	private TextView loginNameView;

	@InjectView(R.id.my_patient_layout)
	private LinearLayout patientLayout;
	@InjectView(R.id.my_yuyue_layout)
	private LinearLayout yuyueLayout;
	@InjectView(R.id.my_guahao_layout)
	private LinearLayout guahaoLayout;
	@InjectView(R.id.my_yuyueguahao_layout)
	private LinearLayout allAppointmentLayout;
	@InjectView(R.id.my_report_layout)
	private LinearLayout reportLayout;
	@InjectView(R.id.setting_layout)
	private LinearLayout settingLayout;
	private PersonalInfo personalInfo;
	private ImageLoader imageLoader;
	@InjectView(R.id.setting_current_verify)
	TextView verifyStatusView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.personal_center_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The loader is needed by showPersonalInfo, which onResume reaches; onResume always runs
		// after this method.
		imageLoader = ImageLoader.getInstance();
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so info cached by other screens appears when the user returns.
		refreshPersonalInfo();
		// still loading: the load callback sets the verify status
		if (personalInfo == null) {
			return;
		}
		if (personalInfo.isRealNameVerified()) {
			// A verified user gets an empty label, which clears text set by an earlier load or
			// resume.
			verifyStatusView.setText("");
		}else{
			verifyStatusView.setText("未实名认证");
		}
	}

	private void bindClickListeners() {
		// All seven rows share this fragment as listener, and onClick tells them apart by view id.
		infoLayout.setOnClickListener(this);
		patientLayout.setOnClickListener(this);
		yuyueLayout.setOnClickListener(this);
		guahaoLayout.setOnClickListener(this);
		allAppointmentLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_layout:
			openAccountInfo();
			break;
		case R.id.setting_layout:
			openSettings();
			break;
		case R.id.my_yuyue_layout:
			openAppointments();
			break;
		case R.id.my_guahao_layout:
			openRegistrations();
			break;
		case R.id.my_yuyueguahao_layout:
			openAllOrders();
			break;
		case R.id.my_report_layout:
			openReports();
			break;
		case R.id.my_patient_layout:
			openContacts();
			break;
		}
	}

	private void openAppointments() {
		// Mode 1 here, 2 for registrations and 0 for the combined list; the appointment and
		// registration rows open without loaded info.
		startActivity(AppointmentOrderManageActivity.createIntent(getActivity(),
				1));
	}

	private void openRegistrations() {
		startActivity(AppointmentOrderManageActivity.createIntent(getActivity(),
				2));
	}

	private void openAccountInfo() {
		if (isLoggedIn()) {
			// Request code 10 is matched in onActivityResult, which refreshes the header after the
			// account screen closes.
			startActivityForResult(
					AccountInfoActivity.createIntent(getActivity(), personalInfo),
					10);
		}
	}

	private void openContacts() {
		if (isLoggedIn()) {
			startActivity(ContactsManageActivity.createIntent(getActivity()));
		}
	}

	private void openAllOrders() {
		if (isLoggedIn()) {
			startActivity(AppointmentOrderManageActivity.createIntent(getActivity(),
					0));
		}
	}

	private void openReports() {
		if (isLoggedIn()) {
			startActivity(MyReportListActivity.createIntent(getActivity()));
		}
	}

	private void openSettings() {
		startActivity(SettingActivity.createIntent(getActivity()));
	}

	private boolean isLoggedIn() {
		// With nothing cached, a load starts and false is returned, so this tap is dropped and the
		// user must tap again once loading ends.
		if (personalInfo == null) {
			refreshPersonalInfo();
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				// The account screen may have replaced the cached info; other result codes leave
				// the header as it is.
				refreshPersonalInfo();
			}
			break;

		default:
			break;
		}
	}

	// Shows the cached personal info, or starts loading it once if there is none
	private void refreshPersonalInfo() {
		// The field is overwritten from the cache on every call, so it follows the application
		// copy, null included.
		personalInfo = ((PalmHospitalApplication) application).getPersonalInfo();
		if (this.personalInfo != null) {
			showPersonalInfo(personalInfo);
		} else if (personalInfo == null && !loading) {
			// The flag stops repeated resumes or taps from starting a second task while one runs;
			// both callback paths reset it.
			loading = true;
			new LoadPersonalInfoTask(getActivity(), new PersonalCenterLoadCallback(
					this)).execute();
		}
	}

	/**
	 * Package-visible so PersonalCenterLoadCallback can clear it on success or error.
	 */
	boolean loading = false;

	void showPersonalInfo(PersonalInfo personalInfo) {
		// Keeping the info here lets isLoggedIn pass and lets openAccountInfo hand it to the
		// account screen.
		this.personalInfo = personalInfo;
		imageLoader.displayImage(this.personalInfo.getPhotoUrl(), avatarImage, ImageOptions
				.create(getActivity()));
		loginNameView.setText(this.personalInfo.getLoginName());
		userNameView.setText(personalInfo.getUserName());
	}
}
