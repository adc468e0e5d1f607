/*
 * Stores one boolean in the private personal_info preferences, so it outlives the activity that
 * set it and even a restart of the process.
 */
package com.talvetor.common.util;

import android.content.Context;

/**
 * Raised when the profile changed on a screen, so that the screen that opened it reloads.
 */
public class PersonalInfoUpdateFlag {

    private static final String PREFS = "personal_info";
    private static final String KEY = "updated";

    public static void set(Context context, boolean updated) {
        // commit writes synchronously, so a get right after set sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, updated).commit();
    }

    public static boolean get(Context context) {
        // Reads false when the flag was never set.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
