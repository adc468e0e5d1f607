/*
 * Drives the screens that edit one contact, certify the user and list clinic cards in Robolectric,
 * against a local HospitalBackend reached over HTTP. Each test checks what the screen shows or
 * starts and then what the backend stored. setUp takes a backend just put back to its seed, a
 * plain Activity used only as the context for createIntent, and an application PersonalInfo whose
 * mobile is the seed profile's mobile. The helpers build a ContactEntity from seed JSON, type into
 * an input before pressing the action bar's next button, and poll through AppTest.await for
 * replies that arrive in the background.
 */
package com.talvetor.palmHospital.me.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.backend.HospitalBackend;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.setting.BindlingActivity;
import com.talvetor.palmHospital.view.CustomDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.testing.AppTest;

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

/** Jobs 14-19: editing a contact, certification and clinic cards against the backend. */
@RunWith(RobolectricTestRunner.class)
public class ContactEditTest {

  /**
   * Reset in every setUp, so changes a test makes to contacts or the profile do not reach the next
   * test.
   */
  private HospitalBackend backend;
  private Activity host;

  @Before
  public void setUp() throws Exception {
    // Besides resetting the state, this points the hospital.backend.url system property at the
    // server's port.
    backend = AppTest.backend();
    host = Robolectric.buildActivity(Activity.class).setup().get();
    // The profile-editing tests later expect both this cached mobile and the backend profile to
    // take the new number.
    PersonalInfo me = new PersonalInfo();
    me.setMobile(backend.data().getJSONObject("profile").getString("mobile"));
    ((PalmHospitalApplication) RuntimeEnvironment.getApplication()).setPersonalInfo(me);
  }

  /** Seed contact 0 is the user's own entry, 2 a complete family member (王芳). */
  private ContactEntity contact(int index) throws Exception {
    // Built from the live backend data, so a contact fetched after a save carries the saved
    // values.
    JSONObject json = seedContact(index);
    ContactEntity c = new ContactEntity();
    c.setId(json.getString("id"));
    c.setName(json.getString("name"));
    c.setPhone(json.getString("phone"));
    // A seed contact without cardNo gives null here instead of the JSONException that getString
    // would throw.
    c.setCardNo(json.optString("cardNo", null));
    // valueOf throws IllegalArgumentException unless the seed string is exactly an enum constant
    // name, such as "MALE".
    c.setGender(Gender.valueOf(json.getString("gender")));
    c.setRelation(ContactRelation.valueOf(json.getString("relation")));
    return c;
  }

  /**
   * Returns the backend's own object, not a copy, so a test can read a saved change straight from
   * it.
   */
  private JSONObject seedContact(int index) throws Exception {
    return backend.data().getJSONArray("contacts").getJSONObject(index);
  }

  /**
   * setup() runs the lifecycle through resume, so the views exist and the screen's startup work
   * has begun.
   */
  private <A extends Activity> A start(Class<A> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * The text has to be set before the click, because the next button's handler reads the input
   * when it runs.
   */
  private void next(Activity activity, String input, int inputId) {
    ((EditText) activity.findViewById(inputId)).setText(input);
    activity.findViewById(R.id.actionbar_next_step).performClick();
  }

  private void awaitClosedOk(Activity activity) throws Exception {
    // Polls for up to 10 seconds, because the screen finishes only after the backend replies.
    AppTest.await("the screen to close", activity::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  private void awaitToast(String text) throws Exception {
    // Compares only the latest toast, so an earlier toast with other text never satisfies the
    // wait.
    AppTest.await(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  private void confirm(int button) {
    // Clicks a button on the most recent alert dialog, then idles the main looper so the work the
    // click posts has run before the test goes on.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void editScreenShowsTheContactOpensEachEditAndClosesAfterASavedEdit() throws Exception {
    UpdateContactActivity activity = start(UpdateContactActivity.class,
        UpdateContactActivity.createIntent(host, contact(2)));
    // Row 2 of the seed is shown by name, with the mobile masked to its first 3 and last 4 digits:
    // 13700137000 becomes 137****7000.
    assertTrue(((TextView) activity.findViewById(R.id.update_contact_name)).getText()
        .toString().contains("王芳"));
    assertTrue(((TextView) activity.findViewById(R.id.update_contact_mobile)).getText()
        .toString().contains("137****7000"));
    // rows[i] must open screens[i]; both arrays have to keep the same order.
    int[] rows = {R.id.update_contact_sex, R.id.update_contact_mobile,
        R.id.update_contact_verify, R.id.update_contact_clinic};
    Class<?>[] screens = {UpdateContactSexActivity.class, UpdateContactMobileActivity.class,
        UpdateMobileVerifyActivity.class, ClinicListActivity.class};
    Intent opened = null;
    for (int i = 0; i < rows.length; i++) {
      activity.findViewById(rows[i]).performClick();
      // getNextStartedActivity takes the intent off the queue, so each pass sees only the screen
      // opened by its own click.
      opened = shadowOf(activity).getNextStartedActivity();
      assertEquals(screens[i].getName(), opened.getComponent().getClassName());
    }
    // Opens the sex screen again and hands back RESULT_OK for exactly that intent; the edit screen
    // must then finish with RESULT_OK itself.
    activity.findViewById(R.id.update_contact_sex).performClick();
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
        Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void sexChangeIsStoredAndABackendErrorIsShown() throws Exception {
    UpdateContactSexActivity activity = start(UpdateContactSexActivity.class,
        UpdateContactSexActivity.createIntent(host, contact(2)));
    // Choosing a sex saves at once, with no confirmation dialog.
    activity.findViewById(R.id.sex_male).performClick();
    awaitClosedOk(activity);
    // The backend stores the enum name, the same form contact() reads back.
    assertEquals("MALE", seedContact(2).getString("gender"));

    ContactEntity unknown = contact(2);
    // No seed contact has id 99, so the backend rejects the update with "就诊人不存在"; the screen shows
    // it after "更新失败，" and stays open.
    unknown.setId("99");
    activity = start(UpdateContactSexActivity.class,
        UpdateContactSexActivity.createIntent(host, unknown));
    activity.findViewById(R.id.sex_female).performClick();
    awaitToast("更新失败，就诊人不存在");
    assertFalse(activity.isFinishing());
  }

  @Test
  public void mobileChangeChecksTheNumberAndSavesContactOrOwnProfile() throws Exception {
    UpdateContactMobileActivity activity = start(UpdateContactMobileActivity.class,
        UpdateContactMobileActivity.createIntent(host, contact(2)));
    // Seven digits fail the local format check; the toast is there at once, with no wait for the
    // backend.
    next(activity, "1371111", R.id.mobile_input);
    assertEquals(activity.getString(R.string.person_center_phonenum_format_error),
        ShadowToast.getTextOfLatestToast());
    next(activity, "13711112222", R.id.mobile_input);
    awaitClosedOk(activity);
    assertEquals("13711112222", seedContact(2).getString("phone"));

    // Contact 0 is the user's own entry, so saving first asks for confirmation in a dialog.
    activity = start(UpdateContactMobileActivity.class,
        UpdateContactMobileActivity.createIntent(host, contact(0)));
    next(activity, "13822223333", R.id.mobile_input);
    // The negative button only closes the dialog; nothing is saved and the screen stays, so next
    // has to be pressed again.
    confirm(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.actionbar_next_step).performClick();
    confirm(DialogInterface.BUTTON_POSITIVE);
    awaitClosedOk(activity);
    // A positive answer saves to the backend profile and to the application's cached PersonalInfo.
    assertEquals("13822223333", backend.data().getJSONObject("profile").getString("mobile"));
    assertEquals("13822223333", ((PalmHospitalApplication) RuntimeEnvironment.getApplication())
        .getPersonalInfo().getMobile());
  }

  @Test
  public void verifiedOwnMobileOffersBindingAndAnyOtherCloses() throws Exception {
    UpdateMobileVerifyActivity activity = start(UpdateMobileVerifyActivity.class,
        UpdateMobileVerifyActivity.createIntent(host, contact(2)));
    // For a family member, confirming the verified number saves it to that contact and closes the
    // screen.
    next(activity, "13755556666", R.id.mobile_input);
    confirm(DialogInterface.BUTTON_POSITIVE);
    awaitClosedOk(activity);
    assertEquals("13755556666", seedContact(2).getString("phone"));

    activity = start(UpdateMobileVerifyActivity.class,
        UpdateMobileVerifyActivity.createIntent(host, contact(0)));
    // For the user's own entry, a second dialog with the update_mobile_binding message appears
    // after the backend replies, so the test waits for it.
    next(activity, "13800138000", R.id.mobile_input);
    confirm(DialogInterface.BUTTON_POSITIVE);
    String binding = activity.getString(R.string.update_mobile_binding);
    AppTest.await("the binding dialog", () -> binding.equals(
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    assertFalse(activity.isFinishing());
    // Accepting the binding offer starts BindlingActivity, and the screen still closes with
    // RESULT_OK.
    confirm(DialogInterface.BUTTON_POSITIVE);
    assertEquals(BindlingActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    awaitClosedOk(activity);
  }

  @Test
  public void certificationChecksTheFormAndMarksTheProfileVerified() throws Exception {
    CertificationActivity activity = start(CertificationActivity.class,
        CertificationActivity.createIntent(host, "13800138000"));
    // The mobile is shown in groups of 3, 4 and 4 digits: 13800138000 becomes 138 0013 8000.
    assertEquals("138 0013 8000",
        ((TextView) activity.findViewById(R.id.vaild_info_phone)).getText().toString());
    // The name check runs first: Latin letters are refused before the empty ID field is looked at.
    next(activity, "Tom", R.id.vaild_info_name);
    assertEquals("名字应该为中文", ShadowToast.getTextOfLatestToast());
    next(activity, "王小明", R.id.vaild_info_name);
    assertEquals("请填写完整信息后提交", ShadowToast.getTextOfLatestToast());
    // A 4-character ID passes the local completeness check but gives the failure toast only after
    // a wait, and the screen stays open.
    next(activity, "4201", R.id.vaild_info_Idnum);
    awaitToast("实名认证失败,请重新填写信息");
    assertFalse(activity.isFinishing());

    next(activity, "420102199001010011", R.id.vaild_info_Idnum);
    awaitClosedOk(activity);
    JSONObject profile = backend.data().getJSONObject("profile");
    // Success marks the backend profile verified (verifyStatus 1) and the cached PersonalInfo
    // real-name verified with the same name.
    assertEquals(1, profile.getInt("verifyStatus"));
    assertEquals("王小明", profile.getString("realName"));
    PersonalInfo cached =
        ((PalmHospitalApplication) RuntimeEnvironment.getApplication()).getPersonalInfo();
    assertTrue(cached.isRealNameVerified());
    assertEquals("王小明", cached.getRealName());
  }

  @Test
  public void clinicCardsShowMarkersAndHealthLookAndNoCardsShowsADialog() throws Exception {
    // These arguments give three cards from the backend; the adapter is set only once the reply
    // arrives, hence the wait.
    ClinicListActivity activity = start(ClinicListActivity.class,
        ClinicListActivity.createIntent(host, "1", 2));
    ListView list = (ListView) activity.findViewById(R.id.clinic_list);
    AppTest.await("the cards", () -> list.getAdapter() != null);
    assertEquals(3, list.getAdapter().getCount());
    // getView with a null convertView inflates a new row, so each row shows its own markers: row 0
    // shows only the last-used one, row 1 the new one.
    View lastUsed = list.getAdapter().getView(0, null, list);
    View isNew = list.getAdapter().getView(1, null, list);
    assertEquals("1000012345", ((TextView) lastUsed.findViewById(R.id.card_num)).getText());
    assertEquals("健康卡", ((TextView) lastUsed.findViewById(R.id.card_name)).getText());
    assertEquals(View.VISIBLE, lastUsed.findViewById(R.id.card_lastuse).getVisibility());
    assertEquals(View.GONE, lastUsed.findViewById(R.id.card_new).getVisibility());
    assertEquals(View.VISIBLE, isNew.findViewById(R.id.card_new).getVisibility());

    // These arguments give no cards, so a CustomDialog is shown instead of a list.
    start(ClinicListActivity.class, ClinicListActivity.createIntent(host, "2", 1));
    AppTest.await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // android.R.id.button1 is the platform id of a dialog's positive button; clicking it has to
    // dismiss the dialog.
    dialog.findViewById(android.R.id.button1).performClick();
    assertFalse(dialog.isShowing());
  }
}
