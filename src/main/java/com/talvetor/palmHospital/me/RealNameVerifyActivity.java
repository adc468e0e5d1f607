/*
 * Validates the name first and the ID number second, and shows a toast for the first field that
 * fails. When both pass, it builds a new PersonalInfo from the application's cached profile plus
 * the two new values and hands it to SavePersonalInfoTask. The action-bar buttons set up in
 * onCreate reach onClick: the home button finishes and the next-step button runs submit.
 */
package com.talvetor.palmHospital.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Real-name verification of the signed-in account: submits the real name and ID number with the
 * rest of the cached profile, and closes with RESULT_OK once the verified profile is reloaded.
 */
@ContentView(R.layout.activity_real_name_verify)
public class RealNameVerifyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.verify_real_name)
    private EditText realNameInput;
    @InjectView(R.id.verify_id_card)
    private EditText idCardInput;

    /**
     * On success it stores the returned profile on the application, so later screens read the
     * verified one. It then sets RESULT_OK before finishing so the caller receives it. onError
     * does nothing here.
     */
    TaskCallback<PersonalInfo> verifySuccessCallback = new TaskCallback<PersonalInfo>() {
        @Override
        public void onSuccess(PersonalInfo personalInfo) {
            ((PalmHospitalApplication) getApplication()).setPersonalInfo(personalInfo);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onError(Exception e) {
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, RealNameVerifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are the back icon, the title and the submit label; onClick handles
        // actionbar_home_btn and actionbar_next_step.
        ActionBarUtils.setup(this, getActionBarCompat(),
                getResources().getDrawable(R.drawable.ic_back),
                getString(R.string.real_name_verify_title),
                getString(R.string.real_name_verify_submit), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submit();
            break;
        default:
            break;
        }
    }

    private void submit() {
        // Both inputs are trimmed, so leading or trailing spaces don't fail validation.
        String realName = realNameInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        // The checks are chained, so each tap shows at most one toast, for the first bad field.
        if (!ValidateUtils.isChineseName(realName)) {
            ToastUtils.showToast(this, R.string.real_name_invalid);
        } else if (!ValidateUtils.isIdCardNo(idCard)) {
            ToastUtils.showToast(this, R.string.id_card_invalid);
        } else {
            // The cached profile must be non-null here, since its fields are copied without a
            // check.
            PersonalInfo cached = ((PalmHospitalApplication) getApplication()).getPersonalInfo();
            // A fresh object is filled instead of editing the cached one. The cached profile is
            // untouched by this method until a success result replaces it.
            PersonalInfo info = new PersonalInfo();
            info.setUserName(cached.getUserName());
            info.setLoginName(cached.getLoginName());
            info.setPhotoUrl(cached.getPhotoUrl());
            info.setMobile(cached.getMobile());
            info.setVerifyStatus(cached.getVerifyStatus());
            info.setRealName(realName);
            info.setIdCard(idCard);
            // RealNameVerifyCallback, built with this activity, receives the task's outcome.
            new SavePersonalInfoTask(this, info, null, new RealNameVerifyCallback(this))
                    .execute();
        }
    }
}
