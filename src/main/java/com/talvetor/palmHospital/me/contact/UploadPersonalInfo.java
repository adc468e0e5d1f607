/*
 * Reads the cached profile from the application and starts CertificationActivity from the fragment
 * with request code 1.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

/**
 * Opens the certification form for the user's own incomplete entry; the fragment reloads on
 * RESULT_OK.
 */
class UploadPersonalInfo implements DialogInterface.OnClickListener {
  final AbstractContactListFragment fragment;

  UploadPersonalInfo(AbstractContactListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PersonalInfo info = ((PalmHospitalApplication) fragment.getActivity().getApplication())
        .getPersonalInfo();
    // Starting it through the fragment routes the result to the fragment. A missing profile passes
    // a null mobile.
    fragment.startActivityForResult(CertificationActivity.createIntent(fragment.getActivity(),
        info == null ? null : info.getMobile()), 1);
  }
}
