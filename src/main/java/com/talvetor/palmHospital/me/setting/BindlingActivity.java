/*
 * Sets only the action-bar title from binding_title; no binding work happens here.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;

/** Account binding screen: its title and back button. */
public class BindlingActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Activity context) {
        return new Intent(context, BindlingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(), getString(R.string.binding_title));
    }

    @Override
    public void onClick(View v) {
        // No view id is checked, so any click routed here closes the screen.
        finish();
    }
}
