/*
 * Writes the loaded status into the activity's orderRule, which must already exist when the result
 * arrives. Errors are ignored and the rule keeps its earlier status.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PaymentStatusEntity;

/**
 * Keeps the department's status in the order rule handed to the schedule tab.
 */
class DeptDetailCallback implements TaskCallback<PaymentStatusEntity> {
    final DoctorHomeActivity2 activity;

    DeptDetailCallback(DoctorHomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentStatusEntity status) {
        activity.orderRule.setDeptStatus(status.getStatus());
    }

    @Override
    public void onError(Exception e) {
    }
}
