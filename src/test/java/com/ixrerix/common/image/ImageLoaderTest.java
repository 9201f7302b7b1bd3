/*
 * Robolectric tests that start FeeBackAddActivity and check what its iv_update_pic view shows as
 * Glide loads. In the first test, a local PNG written to the cache replaces the placeholder. In
 * the second, a URL at a closed local port ends in an error drawable. Each test waits with
 * Loopers.await until the view's drawable changes. Glide.tearDown after each test resets the Glide
 * singleton, so no request or cache carries into the next test.
 */
package com.ixrerix.common.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrerix.healthmanagement.Loopers;
import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.ui.my.feeback.add.FeeBackAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private FeeBackAddActivity activity;
    private ImageView view;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FeeBackAddActivity.class).setup().get();
        view = activity.findViewById(R.id.iv_update_pic);
    }

    private Drawable awaitChange(Drawable from) throws InterruptedException {
        // Compares by identity, so any new drawable instance ends the wait, even one showing the
        // same image.
        Loopers.await(() -> view.getDrawable() != from);
        return view.getDrawable();
    }

    @Test
    public void localFileLandsInView() throws Exception {
        File file = new File(activity.getCacheDir(), "red.png");
        // A 4x4 solid red bitmap, so pixel (0,0) of whatever is decoded must be red.
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new ImageLoader().loadImageActivity(activity, view, file, R.mipmap.update_pic);
        Drawable placeholder = view.getDrawable();
        // The first drawable comes from the placeholder id passed in, showing the load is still in
        // flight when the call returns.
        assertEquals(R.mipmap.update_pic, shadowOf(placeholder).getCreatedFromResId());
        Drawable d = awaitChange(placeholder);
        assertNotSame(placeholder, d);
        assertEquals(Color.RED, ((BitmapDrawable) d).getBitmap().getPixel(0, 0));
    }

    @Test
    public void failingUrlShowsErrorDrawable() throws Exception {
        // Port 1 on the loopback address is expected to refuse the connection, so the load fails.
        activity.onSuccessUpdatePic("http://127.0.0.1:1/x.png");
        Drawable placeholder = view.getDrawable();
        Drawable d = awaitChange(placeholder);
        assertNotSame(placeholder, d);
        // The error drawable here is ic_launcher rather than the update_pic placeholder, which
        // lets the assertion tell a failure apart from a load still in progress.
        assertEquals(R.mipmap.ic_launcher, shadowOf(d).getCreatedFromResId());
    }
}
