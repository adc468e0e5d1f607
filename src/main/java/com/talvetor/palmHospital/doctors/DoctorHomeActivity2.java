/*
 * Shows one doctor's profile header with two tabs, an introduction and a booking schedule.
 * onCreate hides the action bar, and fetchData stores the user's token in orderRule and starts two
 * tasks. One task gets hospDeptId with deptCallback, and the other gets expertId with
 * doctorCallback; both callbacks hold this activity. updateView fills the header from doctorDetail
 * and selects the first tab. onClick then swaps the fragment in detailContainer and records the
 * previous and current tab ids, which highlightTab uses to recolour both pairs.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ImageUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.DeptIntroTask;
import com.talvetor.palmHospital.task.DoctorDetailTask;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.OrderRule;
import com.talvetor.server.entity.PaymentStatusEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 医生主页
 */
@ContentView(R.layout.activity_doctorhome)
public class DoctorHomeActivity2 extends BaseActivity implements
        View.OnClickListener {
    /**
     * Extra keys must stay identical to those written by createIntent.
     */
    @InjectExtra(value = "type")
    int type;

    @InjectExtra(value = "expertId")
    String expertId;

    @InjectExtra(value = "hospDeptId")
    String hospDeptId;

    @InjectExtra(value = "shiftType")
    int shiftType;

    /**
     * Cast to PalmHospitalApplication in fetchData to reach the logged-in user's token.
     */
    @Inject
    Application application;

    @InjectView(R.id.doct_intro_header)
    ImageView headerImage;

    @InjectView(R.id.doct_intro_name)
    TextView nameText;

    @InjectView(R.id.doct_intro_tech_title)
    TextView techTitleText;

    @InjectView(R.id.doctorBack)
    ImageView backButton;

    @InjectView(R.id.tab1)
    TextView introTab;

    @InjectView(R.id.tab2)
    TextView scheduleTab;

    /**
     * Assigned only in fetchData, and updateView uses it, so fetchData must run before any header
     * image is shown.
     */
    protected ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    protected DoctorDetailEntity doctorDetail;
    /**
     * Created eagerly so the token can be set in fetchData. The same instance is handed to every
     * DoctorScheduleFragment.
     */
    OrderRule orderRule = new OrderRule();

    /**
     * Resource ids of the selected tab and its indicator, and of the previously selected pair.
     * They stay 0 until updateView sets them, and highlightTab looks all four up with
     * findViewById, so highlightTab must not run before updateView.
     */
    int currentTabId = 0;
    int currentTabIndicatorId = 0;
    int previousTabId = 0;
    int previousTabIndicatorId = 0;

    /**
     * Both callbacks keep a reference to this activity so the task results can be written back
     * into it.
     */
    TaskCallback<PaymentStatusEntity> deptCallback = new DeptDetailCallback(
            this);

    TaskCallback<DoctorDetailEntity> doctorCallback = new DoctorDetailCallback(
            this);

    public static Intent createIntent(Activity activity, String expertId, String hospDeptId,
                                      int shiftType, int type) {
        Intent intent = new Intent(activity, DoctorHomeActivity2.class);
        intent.putExtra("expertId", expertId);
        intent.putExtra("hospDeptId", hospDeptId);
        intent.putExtra("shiftType", shiftType);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
        // Runs after super.onCreate, which inflates the layout and injects the views and extras
        // that fetchData and later updates rely on.
        fetchData();
    }

    private void initViews() {

    }

    /**
     * 配置actionbar
     */
    private void initActionBar() {
        getActionBarCompat().hide();
    }

    private void fetchData() {
        imageLoader = ImageLoader.getInstance();
        imageOptions = ImageUtils.getAvatarOptions(this);
        // The token is copied into orderRule before any task starts, so the schedule fragment
        // receives a rule that already carries it.
        String token = ((PalmHospitalApplication) application).getUserInfo().getToken();
        orderRule.setToken(token);
        DoctorDetailTask deptDetailTask = new DoctorDetailTask(this,
                true, hospDeptId, deptCallback);
        // This request runs with no progress dialog and cannot be cancelled by the user.
        deptDetailTask.setShowProgress(false).setCancelable(false).execute();
        new DeptIntroTask(this, expertId, doctorCallback).execute();
    }

    /**
     * 更新视图
     */
    final void updateView() {
        backButton.setOnClickListener(new BackClickListener(this));
        introTab.setText("医生简介");
        // Only shiftType 1 gets its own label. 0 and every other value share the same booking
        // label.
        if (shiftType == 0) {
            scheduleTab.setText("预约挂号");
        } else if (shiftType == 1) {
            scheduleTab.setText("今日挂号");
        } else {
            scheduleTab.setText("预约挂号");
        }
        introTab.setOnClickListener(this);
        scheduleTab.setOnClickListener(this);

        // Fallback texts stay when doctorDetail is null or a field is null or empty.
        String name = "未知医生";
        String techTitle = "未知详情";

        if (doctorDetail != null) {
            if (doctorDetail.getName() != null && !"".equals(doctorDetail.getName()))
                name = doctorDetail.getName();

            if (doctorDetail.getTechTitle() != null && !"".equals(doctorDetail.getTechTitle())) {
                techTitle = doctorDetail.getTechTitle();
            }

            // The academic title is appended after a bar separator. With tech title "A" and
            // academic title "B", the line reads "A | B". With an empty tech title, the fallback
            // text comes before the bar instead.
            if (doctorDetail.getAcademicTitle() != null && !"".equals(doctorDetail.getAcademicTitle())) {
                techTitle += (" | " + doctorDetail.getAcademicTitle());
            }

            String imageSrc = doctorDetail.getPhotoUrl();
            // Only a non-empty URL is loaded; otherwise the header keeps whatever image the layout
            // gives it.
            if (imageSrc != null && !"".equals(imageSrc)) {
                imageLoader.displayImage(imageSrc, headerImage,
                        imageOptions);
            }
        }
        nameText.setText(name);
        techTitleText.setText(techTitle);

        // Previous and current both point at the first tab. highlightTab greys the previous pair
        // first and colours the current pair last, so the first tab ends up highlighted.
        currentTabId = R.id.tab1;
        currentTabIndicatorId = R.id.tab1_instruation;
        previousTabId = R.id.tab1;
        previousTabIndicatorId = R.id.tab1_instruation;

        highlightTab();
    }

    /**
     * 更新Tab高亮
     */
    final void highlightTab() {
        // Order matters: the previous pair is painted grey before the current pair is coloured.
        // When both ids name the same view, the highlight wins.
        TextView previousTabView = (TextView) this
                .findViewById(previousTabId);
        TextView previousIndicatorView = (TextView) this
                .findViewById(previousTabIndicatorId);

        TextView currentTabView = (TextView) this
                .findViewById(currentTabId);
        TextView currentIndicatorView = (TextView) this
                .findViewById(currentTabIndicatorId);
        previousTabView.setTextColor(getResources().getColor(
                R.color.gray));
        previousIndicatorView.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
        currentTabView.setTextColor(getResources().getColor(
                R.color.action_bar_bg));
        currentIndicatorView.setBackgroundColor(getResources()
                .getColor(R.color.action_bar_bg));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            // The introduction tab rebuilds its fragment on every tap, even when it is already
            // selected.
            case R.id.tab1:// 医生简介
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.detailContainer,
                                DoctorIntroFragment.newInstance(doctorDetail))
                        .commit();
                previousTabId = currentTabId;
                previousTabIndicatorId = currentTabIndicatorId;

                currentTabId = v.getId();
                currentTabIndicatorId = R.id.tab1_instruation;
                highlightTab();
                break;
            case R.id.tab2: // 挂号
                // The schedule fragment is only rebuilt when switching from another tab. A repeat
                // tap just re-applies the highlight.
                if (currentTabId != R.id.tab2) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(
                                    R.id.detailContainer,
                                    DoctorScheduleFragment.newInstance(expertId,
                                            hospDeptId,
                                            shiftType, doctorDetail,
                                            orderRule)).commit();
                    previousTabId = currentTabId;
                    previousTabIndicatorId = currentTabIndicatorId;

                    currentTabId = v.getId();
                    currentTabIndicatorId = R.id.tab2_instruation;
                }
                highlightTab();
                break;
        }
    }
}
