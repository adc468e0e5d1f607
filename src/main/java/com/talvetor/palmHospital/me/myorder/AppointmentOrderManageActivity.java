/*
 * Picks the title from the order_manage_titles array by the mode extra; every click finishes the
 * screen.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;

/** Orders screen; mode 0 all orders, 1 appointments, 2 registrations. */
public class AppointmentOrderManageActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Activity context, int mode) {
        return new Intent(context, AppointmentOrderManageActivity.class).putExtra("mode", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = getResources().getStringArray(R.array.order_manage_titles);
        // A missing extra gives 0. The mode must be a valid index into the array, or this lookup
        // throws ArrayIndexOutOfBoundsException.
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(),
                titles[getIntent().getIntExtra("mode", 0)]);
    }

    @Override
    public void onClick(View v) {
        // No view id is checked, so any click routed here, including back, closes the screen.
        finish();
    }
}
