/*
 * Fetches one doctor's detail in the background. call() sends the expertId from the constructor to
 * loadDoctorDetail and returns the parsed DoctorDetailEntity as the task result. The callback is
 * handed to BaseTask's setCallback.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.DoctorDetailEntity;

/**
 * Loads a doctor's details for the doctor home.
 */
public class DeptIntroTask extends BaseTask {

    /**
     * Not set by the constructor, so call() needs it injected before it runs.
     */
    @Inject
    HospitalApi api;

    private final String expertId;

    public DeptIntroTask(Activity activity, String expertId, TaskCallback<DoctorDetailEntity> callback) {
        super(activity);
        this.expertId = expertId;
        setCallback(callback);
    }

    @Override
    public Object call() throws Exception {
        return api.loadDoctorDetail(expertId);
    }
}
