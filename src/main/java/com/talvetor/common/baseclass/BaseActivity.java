/*
 * Common parent of the app's activities; getActionBarCompat returns the support action bar, which
 * callers hand to ActionBarUtils to install the custom bar.
 */
package com.talvetor.common.baseclass;

import com.actionbarsherlock.app.ActionBar;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;

/**
 * Base of the app's screens: RoboGuice injection and the ActionBarSherlock action bar.
 */
public class BaseActivity extends RoboSherlockFragmentActivity {

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
