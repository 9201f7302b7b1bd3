/*
 * Checks that App.onCreate copies a login saved in shared preferences into Config.userInfo, and
 * that with nothing saved it neither clears nor replaces a value already set. Config.userInfo is
 * static, so each test sets it before calling onCreate.
 */
package com.ixrerix.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ixrerix.common.Config;
import com.ixrerix.common.module.LoginModule;
import com.ixrerix.common.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRestoresSavedLogin() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the saved JSON is in place before onCreate reads the
        // userInfo key.
        app.getSharedPreferences(SPUtil.NAME, Context.MODE_PRIVATE).edit()
                .putString("userInfo", "{\"token\":\"t-1\",\"userName\":\"张三\",\"unitCategory\":2}")
                .commit();
        Config.userInfo = null;

        app.onCreate();

        assertEquals("t-1", Config.userInfo.token);
        assertEquals("张三", Config.userInfo.userName);
        // unitCategory is parsed from the JSON number 2 into the field.
        assertEquals(2, Config.userInfo.unitCategory);
    }

    @Test
    public void onCreateLeavesLoginUntouchedWhenNothingSaved() {
        App app = (App) RuntimeEnvironment.getApplication();
        Config.userInfo = null;
        app.onCreate();
        assertNull(Config.userInfo);

        // A value set before onCreate is kept as the same instance when no login is saved.
        LoginModule kept = new LoginModule();
        Config.userInfo = kept;
        app.onCreate();
        assertSame(kept, Config.userInfo);
    }
}
