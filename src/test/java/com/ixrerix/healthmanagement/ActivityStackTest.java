/*
 * Verifies App's static activity stack: activities join it as they are created and leave it when
 * destroyed or finished, and the top is the one created last. clear runs both before and after
 * each test because the stack is static and would otherwise carry activities from one test into
 * the next.
 */
package com.ixrerix.healthmanagement;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.ixrerix.healthmanagement.ui.my.about.AboutActivity;
import com.ixrerix.healthmanagement.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Before
    @After
    public void clear() {
        App.finishAllActivity();
    }

    private static Activity about() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static ActivityController<WebActivity> web() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "about:blank");
        return Robolectric.buildActivity(WebActivity.class, i).setup();
    }

    @Test
    public void stackFollowsCreatedAndDestroyedActivities() {
        Activity about = about();
        ActivityController<WebActivity> web = web();
        // The WebActivity built last is the top, and getTopActivityName gives its simple class
        // name.
        assertSame(web.get(), App.getTopActivity());
        assertSame(web.get(), App.currentActivity());
        assertEquals("WebActivity", App.getTopActivityName());
        assertSame(about, App.findActivity(AboutActivity.class));

        // Driving the top activity through destroy removes it, so the AboutActivity created before
        // it becomes the top again.
        web.pause().stop().destroy();
        assertSame(about, App.getTopActivity());
        assertNull(App.findActivity(WebActivity.class));
    }

    @Test
    public void finishByClassThenCurrent() {
        Activity a1 = about();
        Activity a2 = about();
        Activity w = web().get();
        // Finishing by class finishes each instance of that class, both AboutActivity screens
        // here, and leaves activities of other classes in place.
        App.finishActivity(AboutActivity.class);
        assertTrue(a1.isFinishing() && a2.isFinishing());
        assertFalse(w.isFinishing());
        assertNull(App.findActivity(AboutActivity.class));
        assertSame(w, App.getTopActivity());

        // finishCurrentActivity finishes the top; with the last one gone the stack is empty, so
        // the top and its name read null.
        App.finishCurrentActivity();
        assertTrue(w.isFinishing());
        assertNull(App.getTopActivity());
        assertNull(App.getTopActivityName());
    }

    @Test
    public void finishAllEmptiesTheStack() {
        Activity a = about();
        Activity w = web().get();
        App.finishAllActivity();
        assertTrue(a.isFinishing() && w.isFinishing());
        assertNull(App.getTopActivity());
        assertNull(App.currentActivity());
    }
}
