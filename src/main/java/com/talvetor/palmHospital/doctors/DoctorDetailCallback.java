/*
 * Stores the loaded detail in the activity's doctorDetail field and then calls updateView; on an
 * error updateView still runs, with the field left as it was.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.DoctorDetailEntity;

/**
 * Shows the loaded doctor; on an error the screen shows its placeholders.
 */
class DoctorDetailCallback implements TaskCallback<DoctorDetailEntity> {
    final DoctorHomeActivity2 activity;

    DoctorDetailCallback(DoctorHomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DoctorDetailEntity detail) {
        activity.doctorDetail = detail;
        activity.updateView();
    }

    @Override
    public void onError(Exception e) {
        activity.updateView();
    }
}
