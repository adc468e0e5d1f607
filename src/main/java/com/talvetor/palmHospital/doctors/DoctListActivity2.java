/*
 * Shows the doctor list for one department. createIntent writes the launch values as extras, and
 * RoboGuice injects them into the fields below. onCreate then titles the action bar from the
 * department and places a DoctorListFragment built from the same values. On a fresh start the
 * fragment is created and attached under a fixed tag. After recreation the fragment manager
 * restores it, and the activity only finds it again by that tag.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.Department;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

/**
 * 医生列表Activity
 *
 */
@ContentView(R.layout.doctors_activity_doct_list)
public class DoctListActivity2 extends BaseActivity implements View.OnClickListener{
    /**
     * Each extra key must match the key createIntent writes, so renaming one side alone breaks
     * injection.
     */
    @InjectExtra(value = "isShowFlag")
    boolean showFlag = true;

    @InjectExtra(value = "department")
    private Department department;

    @InjectExtra(value = "orderType")
    private int orderType;

    @InjectExtra(value = "type")
    private int type;

    DoctorListFragment listFragment;

    /**
     * The department goes in as an object extra, and the fragment later stores it with
     * putSerializable, so Department must stay serializable.
     */
    public static Intent createIntent(Activity activity, Department department, int orderType, boolean showFlag, int type) {
        logEnter("createIntent");
        Intent intent = new Intent(activity, DoctListActivity2.class);
        intent.putExtra("department", department);
        intent.putExtra("orderType", orderType);
        intent.putExtra("isShowFlag", showFlag);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEnter("onCreate");
        initActionBar();
        initFragment(savedInstanceState);
        Log.e(getClass().getSimpleName(), getClass().getCanonicalName());
    }

    protected void initFragment(Bundle savedInstanceState) {
        logEnter("initFragment");
        // A null bundle means a first launch. On recreation the restored fragment already exists,
        // and replacing it again would discard its state.
        if (savedInstanceState == null) {
            listFragment = (DoctorListFragment) DoctorListFragment.newInstance(department, orderType, showFlag,type);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.doct_list_container, listFragment, "doctlistFragment").commit();
        } else {
            // The tag must equal the one used in replace above, or listFragment stays null after
            // rotation.
            listFragment = (DoctorListFragment) getSupportFragmentManager().findFragmentByTag("doctlistFragment");
        }
    }

    /**
     * 设置标题栏
     */
    private void initActionBar() {
        logEnter("initActionbar");
        // department is read without a null check, so the intent must carry one. Only a null name
        // falls back to an empty title.
        String name = department.getDeptName();
        String title = name == null ? "" : name;
        ActionBarUtils.setupWithTitle(this, getActionBarCompat(), title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action bar's home button closes this screen.
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
    private static void logEnter(String enterName) {
        Log.i(DoctListActivity2.class.getSimpleName(), enterName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logEnter("onSaveInstanceState");
    }
}
