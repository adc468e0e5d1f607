/*
 * Fetches a department's status and introduction. call() sends the hospDeptId from the constructor
 * to loadPaymentStatus and returns the PaymentStatusEntity as the task result. Both showProgress
 * and the callback are passed to BaseTask before the task runs.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.PaymentStatusEntity;

/**
 * Loads the department's status and introduction for the doctor home.
 */
public class DoctorDetailTask extends BaseTask {

    @Inject
    HospitalApi api;

    private final String hospDeptId;

    public DoctorDetailTask(Activity activity, boolean showProgress, String hospDeptId,
                            TaskCallback<PaymentStatusEntity> callback) {
        super(activity);
        this.hospDeptId = hospDeptId;
        setShowProgress(showProgress);
        setCallback(callback);
    }

    @Override
    public Object call() throws Exception {
        return api.loadPaymentStatus(hospDeptId);
    }
}
