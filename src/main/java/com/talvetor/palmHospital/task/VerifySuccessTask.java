/*
 * Reloads the personal profile. call() asks loadPersonalInfo for it and returns the parsed
 * PersonalInfo as the task result for the TaskCallback given to BaseTask.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/** After a real-name verification, reloads the profile from the backend and hands it on. */
public class VerifySuccessTask extends BaseTask {

    @Inject
    private HospitalApi mStub;

    public VerifySuccessTask(Activity activity, TaskCallback<PersonalInfo> callback) {
        super(activity);
        setCallback(callback);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        // Both arguments are fixed at 1 and reach the backend as accountId and accountType.
        return mStub.loadPersonalInfo(1, 1);
    }
}
