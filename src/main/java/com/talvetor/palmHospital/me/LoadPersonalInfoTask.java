/*
 * BaseTask subclass whose call runs the profile request in the background; the listener given to
 * the constructor becomes the BaseTask callback, and the default progress dialog shows while the
 * request runs.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/** Loads the signed-in account's profile and hands it to the listener. */
public class LoadPersonalInfoTask extends BaseTask {

    /**
     * Injected by RoboGuice when the task is constructed, before call can run.
     */
    @Inject
    private HospitalApi mStub;

    public LoadPersonalInfoTask(Activity activity, PersonalInfoLoadListener listener) {
        super(activity);
        setCallback(listener);
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return mStub.loadPersonalInfo(1, 1);
    }
}
