/*
 * Builds the intro tab from a detail passed through its arguments.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.DoctorDetailEntity;

/**
 * First tab of the doctor home: the doctor's introduction.
 */
public class DoctorIntroFragment extends Fragment {

    public static DoctorIntroFragment newInstance(DoctorDetailEntity doctorDetail) {
        // Arguments survive when the system recreates the fragment through its no-argument
        // constructor; a fragment made without newInstance has no arguments and fails in
        // onCreateView.
        DoctorIntroFragment fragment = new DoctorIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("doctorDetail", doctorDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctors_fragment_intro, container, false);
        // Same key as in newInstance; a null detail leaves the text from the layout.
        DoctorDetailEntity detail = (DoctorDetailEntity) getArguments().getSerializable("doctorDetail");
        if (detail != null) {
            ((TextView) view.findViewById(R.id.doct_intro_text)).setText(detail.getIntroduction());
        }
        return view;
    }
}
