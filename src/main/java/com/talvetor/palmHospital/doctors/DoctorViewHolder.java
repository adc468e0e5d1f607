/*
 * Plain holder with package-visible fields and no logic, so the adapter can find the views once
 * when a row is inflated and reuse them when the row is recycled.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one doctor row, kept in the row's tag by DoctorListAdapter.
 */
class DoctorViewHolder {
    final DoctorListAdapter adapter;
    TextView name;
    TextView techTitle;
    TextView academicTitle;
    TextView intro;
    ImageView avatar;
    TextView scheduleFlag;
    TextView hospital;
    TextView dept;

    DoctorViewHolder(DoctorListAdapter adapter) {
        this.adapter = adapter;
    }
}
