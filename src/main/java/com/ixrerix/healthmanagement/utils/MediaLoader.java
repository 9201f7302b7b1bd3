/*
 * Bridges the Album picker's image loading to Glide. A picked file is loaded through its path, so
 * both overloads end in the same Glide request. That request shows the update_pic mipmap while
 * loading and again if loading fails.
 */
package com.ixrerix.healthmanagement.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.ixrerix.healthmanagement.R;

/**
 * Album's thumbnails and previews, loaded by Glide.
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.mipmap.update_pic)
                .error(R.mipmap.update_pic)
                .into(imageView);
    }
}
