/*
 * Drives the screens that list, choose, add, edit and delete contacts in Robolectric, against the
 * local HospitalBackend. The list lives in an AbstractContactListFragment tagged "contact".
 * shownList waits until its adapter holds an expected count, which also covers reloads after a
 * delete or an edit. Tests change the backend's live contacts array directly to set up cases, such
 * as a full list or a missing card number, and read it back to check saves.
 */
package com.talvetor.palmHospital.me.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.backend.HospitalBackend;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.view.ItemListDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.testing.AppTest;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
  /**
   * Reset to the seed in every setUp, so contacts added, edited or removed by one test are gone in
   * the next.
   */
  private HospitalBackend backend;

  @Before
  public void setUp() throws Exception {
    backend = AppTest.backend();
  }

  private JSONArray contacts() throws Exception {
    // The backend's own array, not a copy: entries put, removed or changed here are what the next
    // listContacts call returns.
    return backend.data().getJSONArray("contacts");
  }

  private ListView shownList(BaseActivity activity, int count) throws Exception {
    // Needs the fragment to be attached under the tag "contact", or the cast and getListView fail.
    ListView list = ((AbstractContactListFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("contact")).getListView();
    // Waits both for the first load and for the count to change, for example 4 to 3 after a
    // delete.
    AppTest.await(count + " contacts", () -> list.getAdapter() != null
        && list.getAdapter().getCount() == count);
    return list;
  }

  private static String rowText(ListView list, int position, int id) {
    // Inflates a new row from the current adapter data on every call, so it reflects a reload.
    return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id))
        .getText().toString();
  }

  private static View nextStep(BaseActivity activity) {
    // The next button is looked up in the support action bar's custom view.
    return activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
  }

  private static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // Idling after the click runs the work the dialog button posts.
    ShadowLooper.idleMainLooper();
  }

  private ContactsManageActivity startManage() {
    return Robolectric.buildActivity(ContactsManageActivity.class,
        ContactsManageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
  }

  @Test
  public void listShowsContactsHintAndLimitOfSix() throws Exception {
    ContactsManageActivity activity = startManage();
    // The seed holds four contacts.
    ListView list = shownList(activity, 4);
    assertEquals("张三", rowText(list, 0, R.id.contact_item_name));
    assertEquals("138****8000", rowText(list, 0, R.id.contact_item_phone));
    // The ID number keeps its first 6 and last 4 characters, with 8 stars between, 18 characters
    // in all.
    assertEquals("420102********0016", rowText(list, 0, R.id.contact_item_id));
    Calendar now = Calendar.getInstance();
    // Expected age counts the birthday as reached from 12 March on: on 1 February the year
    // difference is lowered by 1, since 201 < 312; on 12 March it is not, since 312 is not < 312.
    int age = now.get(Calendar.YEAR) - 1985
        - ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < 312 ? 1 : 0);
    assertEquals(age + "岁", rowText(list, 0, R.id.age));
    assertEquals("男", rowText(list, 0, R.id.sex));
    // Only row 0 shows the default-contact marker.
    assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list)
        .findViewById(R.id.def_contact).getVisibility());
    assertEquals("女", rowText(list, 1, R.id.sex));
    assertEquals(View.GONE, list.getAdapter().getView(1, null, list)
        .findViewById(R.id.def_contact).getVisibility());
    TextView hint = (TextView) activity.findViewById(R.id.addedContactHint);
    // The limit is six, so 4 added leaves 2.
    assertEquals("已添加4位就诊人，还可添加2位", hint.getText().toString());
    assertEquals(View.VISIBLE, nextStep(activity).getVisibility());

    for (int i = 5; i <= 6; i++) {
      // The toString round trip makes each copy a separate object with ids 5 and 6, bringing the
      // list to six.
      contacts().put(new JSONObject(contacts().getJSONObject(3).toString()).put("id", "" + i));
    }
    // A new screen loads the list again.
    activity = startManage();
    shownList(activity, 6);
    hint = (TextView) activity.findViewById(R.id.addedContactHint);
    assertEquals("已添加6位就诊人，无法继续添加", hint.getText().toString());
    assertEquals(View.GONE, nextStep(activity).getVisibility());
    // performClick still runs on a GONE view; at six contacts the click only shows a toast and
    // starts nothing.
    nextStep(activity).performClick();
    assertEquals("最多只能添加6位就诊人", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void chooseReturnsCompleteContactAndHandlesIncompleteOnes() throws Exception {
    // Contact 0 loses its card number, so choosing it leads to certification instead of returning
    // it.
    contacts().getJSONObject(0).remove("cardNo");
    PersonalInfo me = new PersonalInfo();
    me.setMobile("13800138000");
    ((PalmHospitalApplication) RuntimeEnvironment.getApplication()).setPersonalInfo(me);
    Activity host = Robolectric.buildActivity(Activity.class).create().get();
    Intent intent = ChooseContactActivity.createIntent(host, new ShiftTable(), false, false);
    ChooseContactActivity activity =
        Robolectric.buildActivity(ChooseContactActivity.class, intent).setup().get();
    ListView list = shownList(activity, 4);

    // Row 1 is refused with a toast alone; no dialog is shown.
    list.performItemClick(null, 1, 1);
    assertEquals("该就诊人信息不完整", ShadowToast.getTextOfLatestToast());
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

    list.performItemClick(null, 0, 0);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The negative button only dismisses; nothing is started, so the row is clicked again for the
    // positive case.
    click(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    list.performItemClick(null, 0, 0);
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(CertificationActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("13800138000",
        started.getStringExtra("com.talvetor.palm.generalhospital.extra.MOBILE"));

    // Row 2 is complete and returns at once: the screen finishes with RESULT_OK, the contact and
    // its phone as extras.
    list.performItemClick(null, 2, 2);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals("王芳", ((ContactEntity) result.getSerializableExtra(IntentBuilder.EXTRA_CONTACT))
        .getName());
    assertEquals("13700137000", result.getStringExtra(IntentBuilder.EXTRA_PHONE));
  }

  @Test
  public void manageOpensUpdateAndReloadsOnResult() throws Exception {
    ContactsManageActivity activity = startManage();
    ListView list = shownList(activity, 4);
    list.performItemClick(null, 2, 2);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(UpdateContactActivity.class.getName(), started.getComponent().getClassName());
    // Row 2 is the contact with id "3"; ids are not list positions.
    assertEquals("3", ((ContactEntity) started.getSerializableExtra(IntentBuilder.EXTRA_CONTACT))
        .getId());
    // The name is changed in the backend before the result is fed back, so only a reload after
    // RESULT_OK can show it.
    contacts().getJSONObject(2).put("name", "王小芳");
    shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
    AppTest.await("reload", () -> "王小芳".equals(rowText(list, 2, R.id.contact_item_name)));
  }

  @Test
  public void deleteRemovesContactOnConfirmOnly() throws Exception {
    ContactsManageActivity activity = startManage();
    ListView list = shownList(activity, 4);
    // Calls the long-click listener directly for row 3, the last seed contact.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Declining leaves all four contacts in the backend.
    click(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    assertEquals(4, contacts().length());

    list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
    click(dialog, DialogInterface.BUTTON_POSITIVE);
    // Waits for the reload to three rows before the toast and the backend are checked.
    shownList(activity, 3);
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertEquals(3, contacts().length());
    // The deleted contact must be gone from both the backend array and the shown rows.
    for (int i = 0; i < 3; i++) {
      assertFalse("赵强".equals(contacts().getJSONObject(i).getString("name")));
      assertFalse("赵强".equals(rowText(list, i, R.id.contact_item_name)));
    }
  }

  @Test
  public void addChecksInOrderPicksGenderAndSaves() throws Exception {
    AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class,
        AddContactActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    EditText name = (EditText) activity.findViewById(R.id.name);
    EditText phone = (EditText) activity.findViewById(R.id.phone);
    // Each step is name, ID number, phone and expected toast; every step fills one more field, so
    // the checks are shown to run in this order: name, ID number, phone, then sex.
    String[][] steps = {{"", "", "", "姓名不能为空"}, {"Tom", "", "", "姓名应为中文"},
        {"刘洋", "", "", "身份证号不能为空"}, {"刘洋", "123", "", "身份证号格式不正确"},
        {"刘洋", "42010219900101105x", "", "手机号不能为空"},
        {"刘洋", "42010219900101105x", "12345", "手机号格式不正确"},
        {"刘洋", "42010219900101105x", "13500135000", "请选择性别"}};
    for (String[] step : steps) {
      name.setText(step[0]);
      activity.cardNoInput.setText(step[1]);
      phone.setText(step[2]);
      nextStep(activity).performClick();
      assertEquals(step[3], ShadowToast.getTextOfLatestToast());
    }
    // By now the field holds the ID with its trailing x in upper case.
    assertEquals("42010219900101105X", activity.cardNoInput.getText().toString());

    activity.findViewById(R.id.sex).performClick();
    ItemListDialog picker = (ItemListDialog) ShadowDialog.getLatestDialog();
    assertTrue(picker.isShowing());
    // Item 1 of the picker is 女; choosing it closes the picker and fills sexInput.
    picker.getListView().performItemClick(null, 1, 1);
    assertFalse(picker.isShowing());
    assertEquals("女", activity.sexInput.getText().toString());

    nextStep(activity).performClick();
    AppTest.await("saved", activity::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The new contact is appended after the four seed entries, at index 4.
    JSONObject saved = contacts().getJSONObject(4);
    assertEquals("刘洋", saved.getString("name"));
    assertEquals("42010219900101105X", saved.getString("cardNo"));
    assertEquals("FEMALE", saved.getString("gender"));
    // The relation is stored as FAMILY although the form never asks for one.
    assertEquals("FAMILY", saved.getString("relation"));
  }
}
