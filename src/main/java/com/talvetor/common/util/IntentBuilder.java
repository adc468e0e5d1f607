/*
 * Fluent wrapper around one Intent: each put method adds an extra under a key from this class and
 * returns the builder, and build returns that same Intent. The receiving screen must read the
 * extras with these public constants, since the key strings exist only here.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.content.Intent;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

public class IntentBuilder {

    private static final String PREFIX = "com.talvetor.palm.generalhospital.extra.";
    public static final String EXTRA_SHIFT_TABLE = PREFIX + "SHIFT_TABLE";
    public static final String EXTRA_NEED_REAL_NAME = PREFIX + "NEED_REAL_NAME";
    public static final String EXTRA_IS_ADD = PREFIX + "IS_ADD";
    public static final String EXTRA_IS_CHOOSE_PATIENT = PREFIX + "IS_CHOOSE_PATIENT";
    public static final String EXTRA_CONTACT = PREFIX + "CONTACT";
    public static final String EXTRA_PHONE = PREFIX + "PHONE";

    /**
     * build does not copy, so a put after build still changes the Intent already returned.
     */
    private final Intent intent;

    /**
     * No target component; suited to a result Intent handed to setResult.
     */
    public IntentBuilder() {
        intent = new Intent();
    }

    public IntentBuilder(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
    }

    public IntentBuilder putShiftTable(ShiftTable shiftTable) {
        intent.putExtra(EXTRA_SHIFT_TABLE, shiftTable);
        return this;
    }

    /**
     * Boolean extras carry no sign of absence, so a reader chooses its own default when the key is
     * missing.
     */
    public IntentBuilder putNeedRealName(boolean needRealName) {
        intent.putExtra(EXTRA_NEED_REAL_NAME, needRealName);
        return this;
    }

    public IntentBuilder putAddMode(boolean add) {
        intent.putExtra(EXTRA_IS_ADD, add);
        return this;
    }

    public IntentBuilder putChoosePatient(boolean choosePatient) {
        intent.putExtra(EXTRA_IS_CHOOSE_PATIENT, choosePatient);
        return this;
    }

    public IntentBuilder putContact(ContactEntity contact) {
        intent.putExtra(EXTRA_CONTACT, contact);
        return this;
    }

    public IntentBuilder putPhone(String phone) {
        intent.putExtra(EXTRA_PHONE, phone);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
