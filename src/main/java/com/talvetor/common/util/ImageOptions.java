/*
 * Returns the avatar display options from ImageUtils, built afresh on each call.
 */
package com.talvetor.common.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static DisplayImageOptions create(Context context) {
        return ImageUtils.getAvatarOptions(context);
    }
}
