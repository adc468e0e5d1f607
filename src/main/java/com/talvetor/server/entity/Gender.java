/*
 * Lists two genders with a fixed label. getDisplayName ignores its Context and returns that label.
 */
package com.talvetor.server.entity;

import android.content.Context;

public enum Gender {
    MALE("男"), FEMALE("女");

    private final String displayName;

    Gender(String displayName) { this.displayName = displayName; }

    public String getDisplayName(Context context) { return displayName; }
}
