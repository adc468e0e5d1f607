/*
 * Saves edited personal info together with a verification code, then loads the info back from the
 * server. On success the loaded info goes first to BaseTask's own success handling, with the
 * callback given in the constructor registered through setCallback. It is then cached on the
 * application object, and PersonalInfoUpdateFlag is set for the activity.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.PersonalInfoUpdateFlag;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class SavePersonalInfoTask extends BaseTask {

    private Activity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return submitAndFetch();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        applyResult((PersonalInfo) t);
    }

    private PersonalInfo personalInfo;
    private String verifyCode;

    public SavePersonalInfoTask(Activity activity, PersonalInfo personalInfo, String verifyCode, TaskCallback<PersonalInfo> callback) {
        super(activity);
        this.activity = activity;
        this.personalInfo = personalInfo;
        this.verifyCode = verifyCode;
        setCallback(callback);
    }

    @Inject
    private HospitalApi mStub;

    @Inject
    private Application mApplication;

    public PersonalInfo submitAndFetch() throws OperationFailedException, JSONException {
        // The update must finish before the reload, so the loaded info shows the saved values; an
        // exception from the update skips the reload.
        mStub.updatePersonalInfo(personalInfo, verifyCode);
        return mStub.loadPersonalInfo(1, 1);
    }

    protected void applyResult(PersonalInfo personalInfo) throws PackageManager.NameNotFoundException {
        // BaseTask's success handling runs before the application cache and update flag are
        // refreshed.
        super.onSuccess(personalInfo);
        ((PalmHospitalApplication) mApplication).setPersonalInfo(personalInfo);
        PersonalInfoUpdateFlag.set(activity, true);
    }
}
