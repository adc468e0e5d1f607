/*
 * Loads the doctor's shifts with HospitalApi from the ids and shift type in its arguments, through
 * a BaseTask that reports back to the fragment itself. The result becomes both shifts and the rows
 * of a plain text adapter, kept in the same order so that a tapped position finds its shift.
 * Before the first result, the default ListFragment layout shows its progress spinner.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.OrderRule;
import com.talvetor.server.entity.ShiftTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Second tab of the doctor home: the doctor's shifts; a tap picks the patient for that shift.
 */
public class DoctorScheduleFragment extends RoboSherlockListFragment implements TaskCallback<List<ShiftTable>> {

    /**
     * Injected by RoboGuice before onViewCreated runs, so the task can use it.
     */
    @Inject
    HospitalApi api;

    List<ShiftTable> shifts = new ArrayList<ShiftTable>();

    public static DoctorScheduleFragment newInstance(String expertId, String hospDeptId, int shiftType,
                                                     DoctorDetailEntity doctorDetail, OrderRule orderRule) {
        DoctorScheduleFragment fragment = new DoctorScheduleFragment();
        Bundle args = new Bundle();
        args.putString("expertId", expertId);
        args.putString("hospDeptId", hospDeptId);
        args.putInt("shiftType", shiftType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Final so the anonymous task can read it when call runs in the background.
        final Bundle args = getArguments();
        // No dialog, since the list's own spinner covers the wait. Every new view, for example
        // after a return from the back stack, loads again.
        new BaseTask(getActivity()) {
            @Override
            public Object call() throws Exception {
                return api.listShiftTables(args.getString("expertId"), args.getString("hospDeptId"),
                        args.getInt("shiftType"));
            }
        }.setShowProgress(false).setCallback(this).execute();
    }

    @Override
    public void onSuccess(List<ShiftTable> result) {
        // Replacing the list keeps positions aligned with the rows built below.
        shifts = result;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> rows = new ArrayList<String>();
        for (ShiftTable shift : shifts) {
            // The date as yyyy-MM-dd, then period, fee and remaining count, placed by the
            // doct_shift_row format string.
            rows.add(getString(R.string.doct_shift_row, format.format(shift.getDate()), shift.getPeriod(),
                    shift.getFee(), shift.getRemain()));
        }
        // Set only once a result is in, so the "none" text never appears while loading.
        setEmptyText(getString(R.string.doct_schedule_none));
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onError(Exception e) {
        // BaseTask has already shown the error toast; an empty list then shows the "none" text.
        onSuccess(new ArrayList<ShiftTable>());
    }

    /**
     * Booking needs a real-name patient; the picker opens in choose mode, not add mode.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position equals the shift index because the adapter has one row per shift and no
        // header.
        startActivity(ChooseContactActivity.createIntent(getActivity(), shifts.get(position), true, false));
    }
}
