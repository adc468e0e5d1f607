/*
 * Loads one page of doctors for the fragment's department off the main thread. It builds search
 * parameters from the list's current page and orderType. It fetches the department's payment
 * status into fragment.deptInfo and then searches. Finally it passes the page count to the paged
 * list view, the total count to updateTotal, and returns the page's entries.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;
import android.util.Log;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.ListResult;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends BaseListLoader {

    final DoctorListFragment fragment;

    DoctorListLoader(DoctorListFragment fragment, Context context, List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadDoctors();
    }

    public List<DoctorBriefEntity> loadDoctors() throws OperationFailedException, JSONException {
        // Without a department no request is made and the result is null.
        if (fragment.department == null) {
            return null;
        } else {
            Log.i("======", "getDoctorList;orderType(2-guahao;1-yuyue;0-all):"+ fragment.orderType);
            DoctorSearchParamEntity param = new DoctorSearchParamEntity();
            // Pages are requested one past the list's current page. From page 0 this asks for page
            // 1, with 10 doctors per page.
            param.setPageNo(fragment.getPageListView().getCurrentPage() + 1);
            param.setPageSize(10);
            param.setDeptId(fragment.department.getDeptId());
            // orderType 2 and 3 set orderFlag 1. Type 1 sets orderFlag 1 plus shiftType 2, and
            // type 0 sets orderFlag 0. Any other value leaves both at their defaults.
            switch (fragment.orderType) {
                case 2:
                    Log.i("liucheng", "orderType:" + fragment.orderType);
                    param.setOrderFlag(1);
                    break;
                case 1:
                    param.setShiftType(2);
                    param.setOrderFlag(1);
                    break;

                case 0:
                    param.setOrderFlag(0);
                    break;

                case 3:
                    param.setOrderFlag(1);
                    break;
            }
            // deptInfo is stored before updateTotal posts ResultUpdater, so the updater sees this
            // load's status and introduction.
            fragment.deptInfo = fragment.mStub.loadPaymentStatus(fragment.department.getDeptId());
            ListResult<DoctorBriefEntity> results = fragment.mStub.searchDoctors(param);
            // Failures from either server call propagate as the declared exceptions, and neither
            // the page count nor the total is updated.
            fragment.getPageListView().setTotalPageNumber(results.getTotalPageNumber());
            fragment.updateTotal(results.getTotalCount());
            return results.getList();
        }
    }
}
