/*
 * Toggles GONE rather than INVISIBLE, so a hidden view gives up its space.
 */
package com.talvetor.common.util;

import android.view.View;

public class ViewUtils {

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
