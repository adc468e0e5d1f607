/*
 * Stand-in for the image loader's display options (outside code under an obfuscated name): the
 * placeholder shown while loading, for an empty address and on failure, handed on to Universal
 * Image Loader's DisplayImageOptions.
 */
package com.a.a;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d {

    final DisplayImageOptions options;

    public d(int placeholderResId) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .build();
    }
}
