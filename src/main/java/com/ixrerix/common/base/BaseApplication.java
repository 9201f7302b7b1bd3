/*
 * Sets up the process-wide helpers when the application starts and keeps the built AppComponent,
 * which callers reach through get().getAppComponent().
 */
package com.ixrerix.common.base;

import android.app.Application;

import com.ixrerix.common.AppComponent;
import com.ixrerix.common.DaggerAppComponent;
import com.ixrerix.common.net.NetModule;
import com.ixrerix.common.utils.ToastUtil;
import com.ixrerix.common.utils.Utils;

/**
 * Holds the application instance and the app-wide Dagger component.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;
    private AppComponent mAppComponent;

    public static BaseApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // sInstance is set first, so get() returns null only before onCreate has run; ToastUtil
        // must be initialised here before any screen calls show(), which otherwise throws.
        sInstance = this;
        Utils.init(this);
        ToastUtil.init(this);
        mAppComponent = DaggerAppComponent.builder()
                .netModule(new NetModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
