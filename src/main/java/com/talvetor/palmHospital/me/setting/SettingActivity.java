/*
 * Sets only the action-bar title from setting_title; no settings are read or written here.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;

/** Settings screen: its title and back button. */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(), getString(R.string.setting_title));
    }

    @Override
    public void onClick(View v) {
        // No view id is checked, so any click routed here closes the screen.
        finish();
    }
}
