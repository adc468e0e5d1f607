/*
 * Runs on the UI thread after a load to show the doctor total and decide whether and how the
 * department introduction block appears. Its state comes from the fragment fields that the loader
 * has just written.
 */
package com.talvetor.palmHospital.doctors;

import android.text.TextUtils;
import android.view.View;

import com.talvetor.palm.wuhantianyou.R;

class ResultUpdater implements Runnable {

    final DoctorListFragment fragment;
    private final int total;

    ResultUpdater(DoctorListFragment fragment, int total) {
        this.fragment = fragment;
        this.total = total;
    }

    @Override
    public void run() {
        // The fragment may have been detached since this was posted.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.countText.setText(fragment.getString(R.string.guahao_quick_result_total, total));
        // The block is hidden for orderType 1 or 2, and also whenever deptInfo has a status other
        // than 0. It shows only for other order types when the status is 0 or deptInfo is null.
        if (fragment.orderType == 1 || fragment.orderType == 2)
            fragment.introLayout.setVisibility(View.GONE);
        else
            fragment.introLayout.setVisibility(View.VISIBLE);
        if (fragment.deptInfo != null && fragment.deptInfo.getStatus() != 0)
            fragment.introLayout.setVisibility(View.GONE);


        // Without deptInfo the side text is hidden and placeholder text is shown, and no tap
        // handling is attached.
        if (fragment.deptInfo == null) {
            fragment.rightText.setVisibility(View.GONE);
            fragment.introText.setText("暂无科室介绍");
            return;
        }
        if (TextUtils.isEmpty(fragment.deptInfo.getIntroduction())) {
            fragment.introText.setText("暂无科室介绍");
        }else{//对文本设置单击弹开和收回事件
            // Shortening and the toggle listener apply only when an introduction exists. An empty
            // one keeps the placeholder and stays untappable.
            new EllipsizeTask(fragment).execute(new Void[0]);
            fragment.introText.setOnClickListener(new IntroToggleListener(this));
        }
    }
}
