/*
 * Loads remote URLs or local files into an ImageView through Glide, and each method pairs the
 * request with RequestOptions from the helpers at the bottom. The Activity and Fragment variants
 * tie the load to that screen's lifecycle, and the others use the Context given.
 */
package com.ixrerix.common.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

    public void loadImageActivity(Activity activity, ImageView imageView, String url, @DrawableRes int id) {
        Glide.with(activity).load(url).apply(getOptions(id)).into(imageView);
    }

    public void loadImageFragment(Fragment fragment, ImageView imageView, String url, @DrawableRes int id) {
        Glide.with(fragment).load(url).apply(getOptions(id)).into(imageView);
    }

    /**
     * Uses separate placeholder and error drawables, and applies centerCrop through
     * getOptions(holder, error).
     */
    public void loadImageContext(Context context, ImageView imageView, String url, @DrawableRes int holder, @DrawableRes int error) {
        Glide.with(context).load(url).apply(getOptions(holder, error)).into(imageView);
    }

    public void loadImageContext(Context context, ImageView imageView, String url, @DrawableRes int holder, @DrawableRes int error, RequestListener listener) {
        Glide.with(context).load(url).apply(getOptions(holder, error)).listener(listener).into(imageView);
    }

    /**
     * Decodes the URL as an animated GIF, and the one id serves as both placeholder and error
     * image. The listener receives the load outcome.
     */
    public void loadImageGif(Context context, ImageView imageView, String url, @DrawableRes int id, RequestListener listener) {
        Glide.with(context).asGif().load(url).apply(getGifOptions(id, id)).listener(listener).into(imageView);
    }



    /**
     * Loads a local File rather than a URL, and accepts any Context.
     */
    public void loadImageActivity(Context context, ImageView imageView, File file, @DrawableRes int id) {
        Glide.with(context).load(file).apply(getOptions(id)).into(imageView);
    }




    /************************ option ************************/

    public RequestOptions getOptions(@DrawableRes int id) {
        // The same drawable serves as placeholder and error image. No transformation is set, so
        // Glide falls back to the ImageView's scaleType when fitting.
        return new RequestOptions()
                .placeholder(id)
                .error(id);
    }

    public RequestOptions getOptions(@DrawableRes int holder, @DrawableRes int error) {
        return new RequestOptions()
                .placeholder(holder)
                .error(error)
                .centerCrop();
    }

    /**
     * RESOURCE keeps only the decoded, transformed result on disk, not the original download.
     */
    public RequestOptions getGifOptions(@DrawableRes int holder, @DrawableRes int error) {
        return new RequestOptions()
                .placeholder(holder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存
                .centerCrop();
    }

}
