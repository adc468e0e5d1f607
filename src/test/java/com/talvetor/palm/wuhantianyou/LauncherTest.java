/*
 * Checks that the launcher's user-name and login-name fields match the profile in the backend's
 * data. It first waits for the asynchronous load to finish. collectTexts then walks the decor view
 * depth-first and gathers each visible, non-empty text, one per line.
 */
package com.talvetor.palm.wuhantianyou;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.backend.HospitalBackend;
import com.talvetor.testing.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher against the backend stand-in and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsAccountOneFromTheBackend() throws Exception {
        HospitalBackend backend = AppTest.backend();
        JSONObject profile = backend.data().getJSONObject("profile");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView userName = (TextView) activity.findViewById(R.id.user_name);
        // The profile arrives asynchronously. Reading the field before this wait would see an
        // empty string and fail the comparison.
        AppTest.await("the profile", () -> userName.getText().length() > 0);

        assertEquals(profile.getString("userName"), userName.getText().toString());
        assertEquals(profile.getString("loginName"),
                ((TextView) activity.findViewById(R.id.login_name)).getText().toString());
        StringBuilder screen = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":\n" + screen);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so returning here also skips all of
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so the printout lists only text that the screen actually
        // shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in index order, recursively, so the printed lines follow the view
        // hierarchy.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
