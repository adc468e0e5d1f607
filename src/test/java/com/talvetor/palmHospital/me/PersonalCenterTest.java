/*
 * Robolectric tests of MainActivity's personal center and the screens it opens:
 * AccountInfoActivity for the avatar and RealNameVerifyActivity for the real-name check. Each test
 * launches MainActivity against the backend from AppTest.backend and waits for the profile to
 * reach PalmHospitalApplication. It then drives clicks and activity results by hand through
 * Robolectric shadows. The cached PersonalInfo is shared state: screens read it instead of
 * reloading, and a successful upload or verification updates it. NATIVE graphics mode lets the
 * tests encode, decode and measure real bitmaps.
 */
package com.talvetor.palmHospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.backend.HospitalBackend;
import com.talvetor.palm.wuhantianyou.MainActivity;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.palm.wuhantianyou.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.ContactsManageActivity;
import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;
import com.talvetor.palmHospital.me.report.MyReportListActivity;
import com.talvetor.palmHospital.me.setting.SettingActivity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.testing.AppTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalCenterTest {

    private HospitalBackend backend;
    /**
     * Set by launch. The helpers openAccountInfo and the final result checks use it, so launch
     * must run first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.backend();
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void personalCenterShowsTheVerifyStateAndUsesTheCachedProfile() throws Exception {
        launch();
        AppTest.await("the profile", () -> text(main.get(), R.id.user_name).equals("张三"));
        // While verifyStatus is 0 the verify line shows its not-verified text.
        assertEquals("未实名认证", text(main.get(), R.id.setting_current_verify));

        // The application's cached profile itself, so changes here are what a later screen reads.
        PersonalInfo cached = app().getPersonalInfo();
        cached.setUserName("李四");
        cached.setVerifyStatus(1);
        // After reset, any loadPersonalInfo request from the second launch would be the one
        // lastRequest reports.
        backend.reset();
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing can be awaited for a load that must not happen. The test gives a background load
        // a short window, then drains the main looper before it checks.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals("李四", text(again, R.id.user_name));
        // Once the profile is verified, the verify line is empty.
        assertEquals("", text(again, R.id.setting_current_verify));
        // No request at all shows the second launch used the cached profile instead of loading it
        // again.
        assertNull(backend.lastRequest("loadPersonalInfo"));
    }

    @Test
    public void rowsOpenTheirScreensOnceTheProfileIsLoaded() throws Exception {
        // put returns the live profile object. accountId 2 makes the first load fail.
        JSONObject profile = backend.data().getJSONObject("profile").put("accountId", 2);
        launch();
        MainActivity activity = main.get();
        // The failed load shows the backend's account error as a toast and leaves no profile
        // cached.
        AppTest.await("the failed load", () -> "账户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Restored so that the next load succeeds.
        profile.put("accountId", 1);
        for (int row : new int[]{R.id.info_layout, R.id.my_patient_layout,
                R.id.my_yuyueguahao_layout, R.id.my_report_layout}) {
            activity.findViewById(row).performClick();
        }
        // With no profile cached, none of the four clicks opened a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A row click started a new load, which succeeds now that accountId is 1.
        AppTest.await("the load a row started", () -> app().getPersonalInfo() != null);
        assertEquals(AccountInfoActivity.class.getName(),
                openAccountInfo().intent.getComponent().getClassName());
        // Each row lists its id, the screen it must open and the mode extra expected. The three
        // order rows differ only in mode: 1, 2 and 0.
        Object[][] rows = {{R.id.my_patient_layout, ContactsManageActivity.class, -1},
                {R.id.my_yuyue_layout, AppointmentOrderManageActivity.class, 1},
                {R.id.my_guahao_layout, AppointmentOrderManageActivity.class, 2},
                {R.id.my_yuyueguahao_layout, AppointmentOrderManageActivity.class, 0},
                {R.id.my_report_layout, MyReportListActivity.class, -1},
                {R.id.setting_layout, SettingActivity.class, -1}};
        for (Object[] row : rows) {
            activity.findViewById((Integer) row[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // -1 is getIntExtra's default, so rows without a mode extra pass with -1.
            assertEquals(row[2], started.getIntExtra("mode", -1));
        }
    }

    @Test
    public void accountInfoUploadsThePickedAvatar() throws Exception {
        launch();
        AppTest.await("the profile", () -> app().getPersonalInfo() != null);
        IntentForResult open = openAccountInfo();
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class,
                open.intent).setup().get();
        assertEquals("13800138000", text(account, R.id.account_mobile));
        assertEquals("未认证", text(account, R.id.account_verify_status));

        // Tapping the photo row asks the system for content with ACTION_GET_CONTENT.
        account.findViewById(R.id.account_photo_layout).performClick();
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // No stream is registered for this Uri, so reading the image fails.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://images/missing")));
        String notFound = account.getString(R.string.image_not_find);
        AppTest.await("the error", () -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        // A picture that cannot be read is never uploaded.
        assertNull(backend.lastRequest("uploadFile"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The bitmap is 5 wide and 3 high, so its width tells it apart from a rotated or
        // placeholder image.
        Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://images/1");
        shadowOf(account.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(png.toByteArray()));
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The cached profile gets a photoUrl only after the upload succeeds.
        AppTest.await("the upload", () -> app().getPersonalInfo().getPhotoUrl() != null);
        JSONObject data = backend.data();
        assertEquals(data.getJSONObject("profile").getString("photoUrl"),
                app().getPersonalInfo().getPhotoUrl());
        // The backend stores the uploaded file as Base64 under this name. Decoding it must give
        // back an image 5 pixels wide.
        byte[] stored = Base64.decode(data.getJSONObject("files").getString("head_img_zoom.jpg"), 0);
        assertEquals(5, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        // The account screen shows the new photo.
        awaitPhotoWidth(account, R.id.account_photo);

        account.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Handing RESULT_OK back to MainActivity makes its own photo view pick up the new image.
        shadowOf(main.get()).receiveResult(open.intent, Activity.RESULT_OK, null);
        awaitPhotoWidth(main.get(), R.id.photo);
    }

    @Test
    public void realNameVerificationMarksTheProfileVerified() throws Exception {
        launch();
        AppTest.await("the profile", () -> app().getPersonalInfo() != null);
        IntentForResult open = openAccountInfo();
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class,
                open.intent).setup().get();
        account.findViewById(R.id.account_verify_layout).performClick();
        Intent verifyIntent = shadowOf(account).getNextStartedActivity();
        RealNameVerifyActivity verify = Robolectric.buildActivity(RealNameVerifyActivity.class,
                verifyIntent).setup().get();
        ((EditText) verify.findViewById(R.id.verify_real_name)).setText("王小明");
        ((EditText) verify.findViewById(R.id.verify_id_card)).setText("420102198503120017");
        // The first ID number is rejected with id_card_invalid, and the screen stays open.
        submit(verify);
        assertEquals(verify.getString(R.string.id_card_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.verify_id_card)).setText("11010519491231002x");
        // The second number, which ends in a lowercase x, is accepted.
        submit(verify);
        // The screen finishes itself after the backend accepts the verification.
        AppTest.await("the verified profile", verify::isFinishing);

        assertEquals("实名认证成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        JSONObject profile = backend.data().getJSONObject("profile");
        assertEquals("王小明", profile.getString("realName"));
        // The ID is stored exactly as typed, lowercase x included.
        assertEquals("11010519491231002x", profile.getString("idCard"));
        assertEquals(1, profile.getInt("verifyStatus"));
        assertTrue(app().getPersonalInfo().isRealNameVerified());

        // Feeding RESULT_OK back refreshes the account screen's status to verified.
        shadowOf(account).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertEquals("已认证", text(account, R.id.account_verify_status));
        account.finish();
        shadowOf(main.get()).receiveResult(open.intent, shadowOf(account).getResultCode(), null);
        // Cycling MainActivity through pause and resume lets the test check that its verify line
        // now reads as verified, which is empty.
        main.pause().resume();
        assertEquals("", text(main.get(), R.id.setting_current_verify));
    }

    private IntentForResult openAccountInfo() {
        main.get().findViewById(R.id.info_layout).performClick();
        IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // Masking keeps the low 16 bits. That is where FragmentActivity leaves the caller's own
        // request code when a fragment starts the activity, so the code must be 10.
        assertEquals(10, started.requestCode & 0xffff);
        return started;
    }

    /**
     * This screen submits from a button in its action bar's custom view, not from its main layout.
     */
    private static void submit(RealNameVerifyActivity activity) {
        activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step)
                .performClick();
    }

    /**
     * Waits until the ImageView holds a bitmap exactly 5 pixels wide, the test image, which rules
     * out drawables of other widths.
     */
    private static void awaitPhotoWidth(Activity activity, int id) throws InterruptedException {
        ImageView photo = (ImageView) activity.findViewById(id);
        AppTest.await("the new photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 5);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The application object that holds the cached PersonalInfo the screens share.
     */
    private static PalmHospitalApplication app() {
        return (PalmHospitalApplication) RuntimeEnvironment.getApplication();
    }
}
