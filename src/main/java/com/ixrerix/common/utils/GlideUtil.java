package com.ixrerix.common.utils;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ixrerix.common.image.ImageLoader;

/**
 * Static entry to ImageLoader for callers that hold no loader of their own.
 */
public class GlideUtil {

    private static final ImageLoader LOADER = new ImageLoader();

    public static void loadImageActivity(Activity activity, ImageView imageView, String url, @DrawableRes int id) {
        LOADER.loadImageActivity(activity, imageView, url, id);
    }
}
