/*
 * Checks that ToastUtil shows text through the system toast only after a delay, styled as
 * ToastBlackStyle, and that with notifications switched off it instead adds its text view to the
 * current activity's window and removes it later. Both tests move the main looper's clock by hand
 * through idle, so nothing that show schedules runs until a test advances time.
 */
package com.ixrerix.common.toast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrerix.common.toast.style.ToastBlackStyle;
import com.ixrerix.common.utils.ToastUtil;
import com.ixrerix.healthmanagement.ui.my.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showDisplaysSystemToastWithTextInBlackStyleAfterDelay() {
        Robolectric.buildActivity(AboutActivity.class).setup();
        ToastUtil.show("你好");
        // Nothing is shown during the call itself; the toast exists only once 300 ms of looper
        // time have passed.
        assertNull(ShadowToast.getLatestToast());
        idle(300);
        TextView view = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("你好", view.getText().toString());
        ToastBlackStyle style = new ToastBlackStyle();
        // The text color and the background drawable's color are compared with a fresh
        // ToastBlackStyle, so a change to that style moves the expected values with it.
        assertEquals(style.getTextColor(), view.getCurrentTextColor());
        assertEquals(style.getBackgroundColor(), ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void withNotificationsOffToastViewIsAddedToActivityWindowThenRemoved() {
        // With notifications off, ShadowToast records no toast, so the view has to be looked up
        // among the views held by the activity's window manager.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ToastUtil.init(app);
        Activity act = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ToastUtil.show("离线");
        idle(300);
        assertNull(ShadowToast.getLatestToast());
        TextView shown = null;
        for (View v : Shadow.<ShadowWindowManagerImpl>extract(act.getWindowManager()).getViews())
            if (v instanceof TextView && "离线".equals(((TextView) v).getText().toString())) shown = (TextView) v;
        assertNotNull(shown.getParent());
        // A further 2000 ms of looper time detaches the view from the window, so the window path
        // removes its own view on a timer.
        idle(2000);
        assertNull(shown.getParent());
    }
}
