/*
 * Builds Universal Image Loader display options for avatars.
 */
package com.talvetor.common.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetor.palm.wuhantianyou.R;

public class ImageUtils {

    /**
     * The default avatar shows while loading, for an empty address and on failure.
     */
    public static DisplayImageOptions getAvatarOptions(Context context) {
        // Each call builds a new options object; cacheInMemory keeps decoded images in the
        // loader's memory cache for repeated addresses.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .cacheInMemory(true)
                .build();
    }
}
