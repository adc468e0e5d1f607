/*
 * Stand-in for the image loader that the app's build ships under an obfuscated name (outside
 * code, not served by any registry). It hands on to Universal Image Loader: f.a(Context) gives the
 * loader, a(url, imageView, options) shows the image at url in the view.
 */
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class f {

    private static f instance;

    public static synchronized f a(Context context) {
        if (instance == null) {
            ImageLoader.getInstance().init(
                    ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            instance = new f();
        }
        return instance;
    }

    public void a(String url, ImageView imageView, d options) {
        ImageLoader.getInstance().displayImage(url, imageView, options.options);
    }
}
