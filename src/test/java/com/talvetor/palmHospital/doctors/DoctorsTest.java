/*
 * Robolectric tests for the department doctor list (DoctListActivity2 with its DoctorListFragment)
 * and the doctor home screen (DoctorHomeActivity2), run against the backend from AppTest.backend.
 * Each test builds a screen through its createIntent, using a bare Activity as the context. It
 * waits with AppTest.await for the asynchronous loads, then checks views and the last request the
 * backend recorded. The backend's data is live JSON: tests edit dept(i) in place to change what
 * the next load returns.
 */
package com.talvetor.palmHospital.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.backend.HospitalBackend;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.testing.AppTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * Created anew in setUp. lastRequest(name) gives the parameters of the most recent call of
     * that name, and data() gives the JSON the backend serves.
     */
    HospitalBackend backend;
    /**
     * A bare Activity used only as the Context for the createIntent calls; its own screen is never
     * checked.
     */
    Activity launcher;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.backend();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the live JSONObject, so a put on it changes what later loads return. In these tests
     * index 0 is department d1 and index 1 is d2.
     */
    JSONObject dept(int i) throws Exception {
        return backend.data().getJSONArray("departments").getJSONObject(i);
    }

    /**
     * Returns the fragment right after setup, before any data has arrived. Callers must wait
     * before they check rows.
     */
    DoctorListFragment list(String deptId, String deptName, int orderType, boolean showFlag) {
        Department department = new Department();
        department.setDeptId(deptId);
        department.setDeptName(deptName);
        return Robolectric.buildActivity(DoctListActivity2.class,
                DoctListActivity2.createIntent(launcher, department, orderType, showFlag, 0)).setup().get().listFragment;
    }

    /**
     * The wait needs both the exact row count and a filled count line, so later assertions on
     * either one never run ahead of the load.
     */
    DoctorListFragment loaded(String deptId, int orderType, boolean showFlag, int rows) throws Exception {
        DoctorListFragment f = list(deptId, "", orderType, showFlag);
        AppTest.await("rows", () -> f.getListAdapter().getCount() == rows && f.countText.length() > 0);
        return f;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view with no convertView, so the row reflects the adapter's current data
     * at that position.
     */
    static View row(DoctorListFragment f, int position) {
        return f.getListAdapter().getView(position, null, f.getListView());
    }

    @Test
    public void listShowsTitleFirstPageCountAndBadges() throws Exception {
        // Order type 0 with showFlag true shows badges. It loads ten rows: the first page of this
        // department's twelve doctors.
        DoctorListFragment f = list("d1", dept(0).getString("deptName"), 0, true);
        AppTest.await("rows", () -> f.getListAdapter().getCount() == 10);
        Activity activity = f.getActivity();
        TextView title = ((DoctListActivity2) activity).getActionBarCompat().getCustomView()
                .findViewById(R.id.actionbar_title);
        assertEquals("心内科", title.getText().toString());
        // The count line shows the total from the response (12), not the 10 rows loaded so far.
        assertEquals(activity.getString(R.string.guahao_quick_result_total, 12), f.countText.getText().toString());
        View row = row(f, 1);
        assertEquals("李明", text(row, R.id.doct_list_item_name));
        assertEquals("副主任医师", text(row, R.id.doct_list_item_tech_title));
        assertEquals("副教授", text(row, R.id.doct_list_item_academic_title));
        // createAdapter hands orderType on as the scheduling mode: only mode 1 reads the appointment flag.
        assertEquals("无", text(row, R.id.flagSchedule));
        // Besides its text, row 1's badge must have its background drawable at level 2.
        assertEquals(2, row.findViewById(R.id.flagSchedule).getBackground().getLevel());
        assertEquals("有", text(row(f, 2), R.id.flagSchedule));
        assertEquals(View.VISIBLE, row.findViewById(R.id.flagSchedule).getVisibility());
    }

    @Test
    public void orderTypesSetFlagsBadgesAndHideIntro() throws Exception {
        // Order type 2 without showFlag loads nine rows, and the search request carries orderFlag
        // 1.
        DoctorListFragment f = loaded("d1", 2, false, 9);
        assertEquals(1, backend.lastRequest("searchDoctors").getInt("orderFlag"));
        assertEquals("无", text(row(f, 1), R.id.flagSchedule));
        // With showFlag false the badge keeps its text but is GONE.
        assertEquals(View.GONE, row(f, 1).findViewById(R.id.flagSchedule).getVisibility());
        // The intro area is hidden for order types 1 and 2. In these tests only order type 0 shows
        // it.
        assertEquals(View.GONE, f.introLayout.getVisibility());

        // Order type 1 narrows the list to six rows, and the request carries shiftType 2.
        f = loaded("d1", 1, true, 6);
        assertEquals(2, backend.lastRequest("searchDoctors").getInt("shiftType"));
        assertEquals("有", text(row(f, 0), R.id.flagSchedule));
        assertEquals("无", text(row(f, 1), R.id.flagSchedule));
        assertEquals(View.GONE, f.introLayout.getVisibility());
    }

    @Test
    public void emptyDepartmentShowsNoDoctorsAndNoIntro() throws Exception {
        // d2 has no doctors, so the wait is for zero rows plus a filled count line.
        DoctorListFragment f = loaded("d2", 0, true, 0);
        TextView empty = f.getView().findViewById(android.R.id.empty);
        // The empty view gets its text only after the load, hence this separate wait.
        AppTest.await("empty text", () -> empty.length() > 0);
        assertEquals(f.getString(R.string.no_doctors), empty.getText().toString());
        // Even with no doctors, the intro area stays visible and shows a fixed placeholder text.
        assertEquals("暂无科室介绍", f.introText.getText().toString());
        assertEquals(View.VISIBLE, f.introLayout.getVisibility());
    }

    @Test
    public void scrollingToTheEndRequestsTheNextPage() throws Exception {
        DoctorListFragment f = loaded("d1", 0, true, 10);
        // The first load asks for page 1.
        assertEquals(1, backend.lastRequest("searchDoctors").getInt("pageNo"));
        // Selecting the last of the ten rows scrolls the list to its end, which makes the fragment
        // request the next page.
        f.getListView().setSelection(9);
        // Page 2 appends the remaining two doctors to the ten already loaded: 10 + 2 = 12.
        AppTest.await("page 2", () -> f.getListAdapter().getCount() == 12);
        assertEquals(2, backend.lastRequest("searchDoctors").getInt("pageNo"));
        // Row 11, the last one, came from page 2.
        assertEquals("孙浩", text(row(f, 11), R.id.doct_list_item_name));
    }

    @Test
    public void longIntroIsCutAndTapsToggleIt() throws Exception {
        // The full stored text, used to check the expanded form.
        String intro = dept(0).getString("introduction");
        DoctorListFragment f = loaded("d1", 0, true, 10);
        // The shortened form ends with a fixed suffix and appears asynchronously, so the test
        // waits for it.
        AppTest.await("cut intro", () -> f.introText.getText().toString().endsWith("...  >"));
        String cut = f.introText.getText().toString();
        // The first tap expands the intro to the full text at once.
        f.introText.performClick();
        assertEquals(intro, f.introText.getText().toString());
        // The second tap restores the same shortened text. The test waits for it rather than
        // asserting it at once.
        f.introText.performClick();
        AppTest.await("cut again", () -> f.introText.getText().toString().equals(cut));

        // With status 1 in d1's data, a fresh list hides the intro area entirely.
        dept(0).put("status", 1);
        assertEquals(View.GONE, loaded("d1", 0, true, 10).introLayout.getVisibility());
    }

    @Test
    public void ellipsisKeepsFourLinesLessOneCharacter() throws Exception {
        // 320 px screen, 8 dp padding each side, 16 sp text: 19 characters a line, 4 lines.
        String text = new String(new char[76]).replace('\0', '心');
        // A new char array is all '\0', so the replace above gives 76 copies of one character:
        // exactly four full lines.
        dept(1).put("introduction", text);
        DoctorListFragment f = loaded("d2", 0, true, 0);
        AppTest.await("intro", () -> f.introText.length() > 0);
        // All 76 characters fit, so the intro shows whole, with no suffix.
        assertEquals(text, f.introText.getText().toString());

        // 77 characters no longer fit in four lines.
        dept(1).put("introduction", text + "心");
        DoctorListFragment g = loaded("d2", 0, true, 0);
        AppTest.await("intro", () -> g.introText.length() > 0);
        // Worked case: 77 characters overflow the 76 that fit, so 75 (76 less one) are kept and
        // the suffix is appended. Since all the characters match, substring(1) just stands for any
        // 75 of them.
        assertEquals(text.substring(1) + "...  >", g.introText.getText().toString());
    }

    @Test
    public void rotatingWhileThePageLoadsShowsItOnTheNewScreen() throws Exception {
        Department department = new Department();
        department.setDeptId("d1");
        ActivityController<DoctListActivity2> controller;
        // The backend answers no call while its lock is held, so the page is still loading.
        synchronized (backend) {
            // While the lock is held, setup sends the first page request, which cannot be answered
            // yet.
            controller = Robolectric.buildActivity(DoctListActivity2.class,
                    DoctListActivity2.createIntent(launcher, department, 0, true, 0)).setup();
            // Destroys this activity and builds a new one while that request is still pending.
            controller.recreate();
        }
        // controller.get() now returns the recreated activity, so this is the new screen's
        // fragment.
        DoctorListFragment f = controller.get().listFragment;
        AppTest.await("rows", () -> f.getListAdapter().getCount() == 10 && f.countText.length() > 0);
        // The late response must reach the new fragment: its rows, count text and visible count
        // line all show that it did.
        assertEquals(f.getString(R.string.guahao_quick_result_total, 12), f.countText.getText().toString());
        assertEquals(View.VISIBLE, f.countText.getVisibility());
    }

    @Test
    public void backendErrorHidesTheCountLine() throws Exception {
        // There is no department with the id none, so the search fails.
        DoctorListFragment f = list("none", "", 0, true);
        // On failure the count line becomes GONE, and the error text for the unknown department
        // appears as a toast.
        AppTest.await("error", () -> f.countText.getVisibility() == View.GONE);
        assertEquals("科室不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOpensDoctorHomeWithMappedShiftType() throws Exception {
        // Each pair is an order type and the shiftType extra expected on the doctor home intent.
        // For example, order type 1 loads six rows, and tapping a row must open the home screen
        // with shiftType 0.
        int[][] orderToShift = {{0, 3}, {1, 0}, {2, 1}};
        for (int[] pair : orderToShift) {
            // The row counts per order type match the earlier tests: 10, 6 and 9.
            DoctorListFragment f = loaded("d1", pair[0], true, pair[0] == 0 ? 10 : pair[0] == 1 ? 6 : 9);
            // Row 0 is doctor e01 in all three modes.
            f.getListView().performItemClick(row(f, 0), 0, 0);
            Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
            assertEquals(DoctorHomeActivity2.class.getName(), intent.getComponent().getClassName());
            assertEquals("e01", intent.getStringExtra("expertId"));
            assertEquals("d1", intent.getStringExtra("hospDeptId"));
            // getIntExtra's default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(pair[1], intent.getIntExtra("shiftType", -1));
        }
    }

    /**
     * Opens the doctor home in d1 and waits for the name field. It fills both for a known doctor
     * and, with placeholder text, for an unknown one.
     */
    DoctorHomeActivity2 home(String expertId, int shiftType) throws Exception {
        DoctorHomeActivity2 a = Robolectric.buildActivity(DoctorHomeActivity2.class,
                DoctorHomeActivity2.createIntent(launcher, expertId, "d1", shiftType, 0)).setup().get();
        AppTest.await("doctor", () -> a.nameText.length() > 0);
        return a;
    }

    @Test
    public void doctorHomeShowsDoctorTabsAndShifts() throws Exception {
        DoctorHomeActivity2 a = home("e02", 1);
        assertEquals("李明", a.nameText.getText().toString());
        // The tech and academic titles are joined with a spaced vertical bar.
        assertEquals("副主任医师 | 副教授", a.techTitleText.getText().toString());
        // The schedule tab's label for shiftType 1; compare the shiftType 0 label in
        // unknownDoctorShowsPlaceholders.
        assertEquals("今日挂号", a.scheduleTab.getText().toString());
        // The selected tab's text uses action_bar_bg; the other tab turns gray.
        int on = a.getResources().getColor(R.color.action_bar_bg);
        a.introTab.performClick();
        // The intro view exists only once its tab is shown, so the test waits for it to appear.
        AppTest.await("intro", () -> a.findViewById(R.id.doct_intro_text) != null);
        assertEquals("李明，副主任医师，从事心内科临床工作二十年。",
                ((TextView) a.findViewById(R.id.doct_intro_text)).getText().toString());
        assertEquals(on, a.introTab.getCurrentTextColor());

        a.scheduleTab.performClick();
        // The shift list also appears after the tab switch; e02 has two shifts.
        AppTest.await("shifts", () -> a.findViewById(android.R.id.list) != null
                && ((ListView) a.findViewById(android.R.id.list)).getCount() == 2);
        assertEquals(on, a.scheduleTab.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.gray), a.introTab.getCurrentTextColor());
        ListView shifts = (ListView) a.findViewById(android.R.id.list);
        ListAdapter adapter = shifts.getAdapter();
        // Tapping the first shift opens ChooseContactActivity, with that ShiftTable as a
        // Serializable extra.
        shifts.performItemClick(adapter.getView(0, null, shifts), 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("e02-1", ((ShiftTable) intent.getSerializableExtra(IntentBuilder.EXTRA_SHIFT_TABLE)).getShiftId());

        // The back button finishes the activity.
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownDoctorShowsPlaceholders() throws Exception {
        // An expert id the backend lacks, with shiftType 0.
        DoctorHomeActivity2 a = home("none", 0);
        assertEquals("未知医生", a.nameText.getText().toString());
        assertEquals("未知详情", a.techTitleText.getText().toString());
        assertEquals("预约挂号", a.scheduleTab.getText().toString());
    }
}
