/*
 * Sets only the action-bar title from my_report_title; no reports are loaded here.
 */
package com.talvetor.palmHospital.me.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;

/** My reports screen: its title and back button. */
public class MyReportListActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, MyReportListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(), getString(R.string.my_report_title));
    }

    @Override
    public void onClick(View v) {
        // No view id is checked, so any click routed here closes the screen.
        finish();
    }
}
