package com.talvetor.common.util;

import android.content.Context;

import com.talvetor.palm.wuhantianyou.R;

public class ImageOptions {

    public static com.a.a.d create(Context context) {
        return new com.a.a.d(R.drawable.default_avatar);
    }
}
