/*
 * Click listener that calls finish on the activity it holds, for whichever view it is set on.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;

/**
 * Closes the doctor home screen.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
