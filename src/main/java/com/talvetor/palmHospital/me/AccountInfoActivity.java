/*
 * Account screen that shows a profile passed in the launch Intent, or fetches one with
 * LoadPersonalInfoTask when none was passed. Tapping the photo row starts an image picker whose
 * bitmap goes to UploadHeadImageTask; tapping the verify row starts RealNameVerifyActivity, and on
 * its return the profile is taken from the application's cache. Both results arrive in
 * onActivityResult, told apart by request code. finish turns the shared PersonalInfoUpdateFlag
 * into this screen's result and clears it.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.ImageUtils;
import com.talvetor.common.util.PersonalInfoUpdateFlag;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

import java.io.InputStream;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Account info: shows the profile, uploads a picked avatar and opens real-name verification. It
 * returns RESULT_OK when the profile changed while it was open.
 */
@ContentView(R.layout.activity_account_info)
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key shared by createIntent and onCreate.
     */
    private static final String EXTRA_PERSONAL_INFO = "personalInfo";
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Request codes let onActivityResult tell the picker from the verification screen.
     */
    private static final int REQUEST_VERIFY = 2;

    /**
     * Cast to PalmHospitalApplication in onActivityResult, so the app's Application must be that
     * class.
     */
    @Inject
    Application application;
    /**
     * The view fields are bound by RoboGuice once the ContentView layout is set in super.onCreate,
     * so they are usable only after it.
     */
    @InjectView(R.id.account_photo_layout)
    private View photoLayout;
    @InjectView(R.id.account_photo)
    private ImageView photoView;
    @InjectView(R.id.account_user_name)
    private TextView userNameView;
    @InjectView(R.id.account_login_name)
    private TextView loginNameView;
    @InjectView(R.id.account_mobile)
    private TextView mobileView;
    @InjectView(R.id.account_verify_layout)
    private View verifyLayout;
    @InjectView(R.id.account_verify_status)
    private TextView verifyStatusView;
    /**
     * Null until a profile is shown; the verify click checks it, so a tap during loading does
     * nothing.
     */
    private PersonalInfo personalInfo;
    /**
     * Set when no profile came with the Intent and one is being fetched.
     */
    boolean loading = false;

    public static Intent createIntent(Activity activity, PersonalInfo personalInfo) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        intent.putExtra(EXTRA_PERSONAL_INFO, personalInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this activity implements OnClickListener, the bar's back button reaches onClick
        // under actionbar_home_btn.
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(),
                getString(R.string.account_info_title));
        photoLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
        // createIntent may have put null, which takes the loading branch.
        personalInfo = (PersonalInfo) getIntent().getSerializableExtra(EXTRA_PERSONAL_INFO);
        if (personalInfo != null) {
            showPersonalInfo(this, personalInfo);
        } else {
            loading = true;
            // AccountInfoLoadCallback receives the result of the fetch.
            new LoadPersonalInfoTask(this, new AccountInfoLoadCallback(this)).execute();
        }
    }

    /**
     * Static and package-visible so the callbacks in this package can fill the screen; it also
     * stores the profile in the field that onClick reads.
     */
    static void showPersonalInfo(AccountInfoActivity activity, PersonalInfo personalInfo) {
        activity.personalInfo = personalInfo;
        // A null or empty address and a failed download both show the default avatar.
        ImageLoader.getInstance().displayImage(personalInfo.getPhotoUrl(), activity.photoView,
                ImageUtils.getAvatarOptions(activity));
        activity.userNameView.setText(personalInfo.getUserName());
        activity.loginNameView.setText(personalInfo.getLoginName());
        activity.mobileView.setText(personalInfo.getMobile());
        activity.verifyStatusView.setText(personalInfo.isRealNameVerified()
                ? R.string.account_verified : R.string.account_not_verified);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.account_photo_layout:
            // Any app that returns content of an image type can answer; the picked Uri comes back
            // in onActivityResult.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
            break;
        case R.id.account_verify_layout:
            // An already verified profile does not open the verification screen.
            if (personalInfo != null && !personalInfo.isRealNameVerified()) {
                startActivityForResult(RealNameVerifyActivity.createIntent(this),
                        REQUEST_VERIFY);
            }
            break;
        case R.id.actionbar_home_btn:
            finish();
            break;
        // setupWithTitle hides the action bar's right button, so any other id ends here.
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or verification changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            // AccountInfoSaveCallback receives the upload result.
            new UploadHeadImageTask(this, readBitmap(data),
                    new AccountInfoSaveCallback(this)).execute();
        } else if (requestCode == REQUEST_VERIFY) {
            // Shows the profile the application holds, so the verification screen must have stored
            // it there before returning RESULT_OK.
            showPersonalInfo(this, ((PalmHospitalApplication) application).getPersonalInfo());
        }
    }

    /** The picked image, or null when it can't be read. */
    private Bitmap readBitmap(Intent data) {
        // Any failure, including missing data, an unreadable stream or a failed close, yields null
        // through the outer catch.
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // The inner finally closes the stream even when decoding throws; decodeStream itself
            // returns null for data it cannot decode.
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The back key reaches finish through the default onBackPressed, so every way out of this
     * screen passes here.
     */
    @Override
    public void finish() {
        // The personal center reloads on RESULT_OK, so a changed profile shows there.
        if (PersonalInfoUpdateFlag.get(this)) {
            // Clearing the flag keeps one change from being reported twice.
            PersonalInfoUpdateFlag.set(this, false);
            // The result must be set before super.finish to reach the caller.
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
