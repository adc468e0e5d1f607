/*
 * Dialog button that closes the dialog and finishes UpdateMobileVerifyActivity with RESULT_OK,
 * ending the verify flow as a success.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.DialogInterface;

class VerifyDoneClickListener implements DialogInterface.OnClickListener {

    final UpdateMobileVerifyActivity activity;

    VerifyDoneClickListener(UpdateMobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
