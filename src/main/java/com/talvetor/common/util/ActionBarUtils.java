/*
 * Replaces the action bar's home icon and title with the actionbar_custom layout and fills in its
 * back image, title and right-hand text button. setupWithTitle is the common case: the ic_back
 * drawable, the given title and no right button.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.talvetor.palm.wuhantianyou.R;

/**
 * Puts the app's own bar in the action bar: a back icon, a title and an optional right button.
 * Both buttons report to the activity's onClick.
 */
public class ActionBarUtils {

    public static void setup(Activity activity, ActionBar actionBar, Drawable leftIcon,
                             String title, String rightText, Drawable rightIcon) {
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_custom);
        View view = actionBar.getCustomView();
        // A layout without these ids makes the lookups return null and the calls below throw.
        ImageView home = (ImageView) view.findViewById(R.id.actionbar_home_btn);
        TextView next = (TextView) view.findViewById(R.id.actionbar_next_step);
        home.setImageDrawable(leftIcon);
        ((TextView) view.findViewById(R.id.actionbar_title)).setText(title);
        next.setText(rightText);
        // The icon sits to the right of the text at its intrinsic size; a null icon clears that
        // slot.
        next.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        // The right button is hidden only when both text and icon are null; an empty string still
        // shows it.
        ViewUtils.setGone(next, rightText == null && rightIcon == null);
        // Activities that don't implement OnClickListener get no listeners, so both buttons do
        // nothing; an implementing activity tells them apart by view id, for example
        // actionbar_home_btn.
        if (activity instanceof View.OnClickListener) {
            home.setOnClickListener((View.OnClickListener) activity);
            next.setOnClickListener((View.OnClickListener) activity);
        }
    }

    public static void setupWithTitle(Activity activity, ActionBar actionBar, String title) {
        setup(activity, actionBar, activity.getResources().getDrawable(R.drawable.ic_back), title,
                null, null);
    }
}
