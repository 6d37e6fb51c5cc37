/*
 * Starts the shared Universal Image Loader singleton with the library's default configuration; the
 * private constructor keeps the class static-only.
 */
package com.taldevex.trafic_pp.imageLoader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoaderHelper {

    private ImageLoaderHelper() {

    }

    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}
