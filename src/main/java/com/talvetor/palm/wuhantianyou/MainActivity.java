package com.talvetor.palm.wuhantianyou;

import com.talvetor.common.baseclass.BaseActivity;

import roboguice.inject.ContentView;

/**
 * Launcher: the personal center.
 */
@ContentView(R.layout.main_activity)
public class MainActivity extends BaseActivity {
}
