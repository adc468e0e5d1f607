/*
 * Shows a paged list of a department's doctors with a result count and a collapsible department
 * introduction above it. onCreateView reads back the arguments from newInstance. DoctorListLoader
 * reads department, orderType and mStub off the main thread, stores deptInfo, and calls
 * updateTotal. updateTotal posts a ResultUpdater that fills countText and the intro views located
 * in bindViews. Tapping a row opens DoctorHomeActivity2 with the doctor's expert id, the
 * department id and a mapped shift type.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListAdapter;
import com.talvetor.common.baseclass.BaseListFragment;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.PaymentStatusEntity;

import java.util.List;
import java.util.regex.Pattern;

public class DoctorListFragment extends BaseListFragment<DoctorBriefEntity> {

    /**
     * Package-visible so DoctorListLoader can call the server through it.
     */
    @Inject
    protected HospitalApi mStub;

    /**
     * Written by the loader before updateTotal is called, then read by ResultUpdater,
     * EllipsizeTask and IntroToggleListener.
     */
    PaymentStatusEntity deptInfo;

    protected Department department;
    protected int orderType;
    protected int type;
    protected boolean showFlag;

    /**
     * The flag is stored under "showFlag", the key onCreateView reads, not the activity's
     * "isShowFlag" extra key.
     */
    public static Fragment newInstance(Department department, int orderType, boolean showFlag, int type) {
        DoctorListFragment fragment = new DoctorListFragment();

        Bundle args = new Bundle();
        args.putSerializable("department", department);
        args.putInt("orderType", orderType);
        args.putInt("type", type);
        args.putBoolean("showFlag", showFlag);
        fragment.setArguments(args);
        return fragment;
    }

    public void logDebug(String msg) {
        Log.e("XXX", msg);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logDebug("onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logDebug("onCreateView");
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance.
        department = (Department) getArguments().getSerializable("department");
        orderType = getArguments().getInt("orderType");
        showFlag = getArguments().getBoolean("showFlag");
        type = getArguments().getInt("type");
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        return mInflater.inflate(R.layout.doctors_palm_guahao_quick_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug("onViewCreated");
        // Runs after onCreateView has returned the layout, so getView is non-null for bindViews.
        bindViews();
    }



    @Override
    protected void setupListView(Activity activity, ListView listView) {
        super.setupListView(activity, listView);

        listView.setDivider(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
    }

    @Override
    public Loader<List<DoctorBriefEntity>> onCreateLoader(int id, Bundle args) {
        // The loader receives the base class's dataList and a back reference so it can read the
        // fragment's fields and report totals.
        return new DoctorListLoader(this, getActivity(), dataList);
    }

    @Override
    public void onLoadFinished(Loader<List<DoctorBriefEntity>> loader, List<DoctorBriefEntity> data) {
        super.onLoadFinished(loader, data);

        // On a load error the count line is hidden while the base class handles the list itself.
        if (getError(loader) != null) {
            countText.setVisibility(View.GONE);
        }

    }

    @Override
    public BaseListAdapter<DoctorBriefEntity> createAdapter(List<DoctorBriefEntity> items) {
        // orderType doubles as the adapter's scheduling mode, so orderType 1 checks the
        // appointment flag and other values check the registration flag. Without a department,
        // showSchedule keeps its default of true.
        if (department != null)
            return new DoctorListAdapter(getActivity(), items, department, showFlag, orderType);
        else
            return new DoctorListAdapter(getActivity(), items, orderType);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Rows beyond dataList, such as a footer, are ignored.
        if (dataList.size() > position) {
            DoctorBriefEntity doctor = dataList.get(position);
            Department dept = department;
            // An empty Department stands in when none was given, so openDoctorHome can still ask
            // it for a department id.
            if (dept == null)
                dept = new Department();
            openDoctorHome(doctor, dept, type);
        }
    }

    protected void openDoctorHome(DoctorBriefEntity doctor, Department department, int type) {
        startActivity(DoctorHomeActivity2.createIntent(getActivity(), doctor.getExpertId(), department
                .getDeptId(), mapOrderType(orderType), type));
    }

    /**
     * Maps the list's order type to the shift type DoctorHomeActivity2 expects. 1 becomes 0, 2
     * becomes 1, and every other value, including 0 and 3, becomes 3. For example, orderType 2
     * leads to the separate label branch on the home screen.
     */
    private int mapOrderType(int orderType) {
        int resultOrder;
        switch (orderType) {
            case 1:
                resultOrder = 0;
                break;
            case 2:
                resultOrder = 1;
                break;
            default:
                resultOrder = 3;
        }
        return resultOrder;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_doctors);
    }


    /**
     * Called from the loader's background thread, so the view update is posted to the UI thread.
     * Once the fragment is detached there is no activity and nothing to update.
     */
    protected void updateTotal(int total) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ResultUpdater(this, total));
        }
    }

    /**
     * Set in bindViews and null until onViewCreated has run.
     */
    TextView countText;
    View introLayout;
    TextView introText;
    TextView rightText;

    private void bindViews() {
        countText = (TextView)getView().findViewById(R.id.textCount);
        introLayout = getView().findViewById(R.id.ll_dept_introduction);
        introText = (TextView) getView().findViewById(R.id.dept_introduction_txt);
        rightText = (TextView)getView().findViewById(R.id.to_right_text);
    }

    /***
     *
     *
     *
     *
     * 得到手机屏幕尺寸
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        // Returns {width, height} of the default display, in pixels.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int[] info = new int[2];
        info[0] = display.getWidth();
        info[1] = display.getHeight();
        return info;
    }

    //去除字符串中的空格，回车，换行符，制表符
    public static String stripWhitespace(String str) {
        if (str != null) {
            // The \s* alternative matches every whitespace run, so all whitespace is removed. "a
            // b\nc" becomes "abc", and null becomes an empty string.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
        }
        return "";
    }

    /**
     * false means the introduction is shown shortened. IntroToggleListener flips it on each tap.
     */
    boolean expanded;
}
