/*
 * Application entry point that sets up push, analytics, the saved login and the media album, and
 * keeps a registry of live activities. A lifecycle callback appends each activity when it is
 * created and removes it when it is destroyed. The static list therefore holds activities in
 * creation order with the newest last, and the static helpers read or finish entries from it. The
 * count field rises on each start and falls on each stop, tracking how many activities are
 * currently started.
 */
package com.ixrerix.healthmanagement;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.ixrerix.common.Config;
import com.ixrerix.common.base.BaseApplication;
import com.ixrerix.common.module.LoginModule;
import com.ixrerix.common.utils.SPUtil;
import com.ixrerix.healthmanagement.utils.JsonUtil;
import com.ixrerix.healthmanagement.utils.MediaLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class App extends BaseApplication {

    private static Application instance;

    /**
     * Synchronized list so the lifecycle callbacks and static helpers can share it; the last
     * element is treated as the top activity.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    /**
     * Started minus stopped activities; zero means none is currently started.
     */
    public int count = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityListener();
        initJPush();
        initUmeng();
        initData();
        initAlbum();
    }

    private void initData() {

        String userInfo = SPUtil.getinstance(App.this).getString("userInfo", "");
        // An empty stored value, the default when the key is missing, leaves Config.userInfo as it
        // was instead of parsing.
        if (!TextUtils.isEmpty(userInfo)) {
            Config.userInfo = JsonUtil.toBean(userInfo, LoginModule.class);
        }
    }


    private void initJPush() {
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(this);             // 初始化 JPush
    }

    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        // A return to the app within 3 * 1000 = 3000 ms counts as the same analytics session.
        MobclickAgent.setSessionContinueMillis(3 * 1000);
    }

    public static Activity getTopActivity() {
        synchronized (mActivitys) {
            // size holds the last index: with three activities it is 2, and on an empty list it is
            // -1, which returns null.
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }
    }

    /*获取最顶部Activity的名称*/
    public static String getTopActivityName() {
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size).getClass().getSimpleName();
        }
    }


    public static void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        // Finishes every tracked activity, then empties the list so later lookups return null.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }


    private void registerActivityListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    pushActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    count++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    count--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The contains check skips activities that finishActivity has already removed
                    // before finishing them.
                    if (mActivitys != null && !mActivitys.isEmpty() && mActivitys.contains(activity)) {
                        popActivity(activity);
                    }
                }
            });
        }
    }

    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
    }


    /**
     * Same result as getTopActivity but read without locking the list.
     */
    public static Activity currentActivity() {
        Activity activity = null;
        if (mActivitys != null && !mActivitys.isEmpty()) {
            activity = mActivitys.get(mActivitys.size() - 1);
        }
        return activity;
    }


    /**
     * Removes the newest activity from the list before finishing it, so the destroy callback later
     * finds it gone.
     */
    public static void finishCurrentActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            finishActivity(activity);
        }
    }


    public static void finishActivity(Activity activity) {
        if (mActivitys != null && !mActivitys.isEmpty() && activity != null) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }


    public static void finishActivity(Class<?> cls) {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // iterate over a copy, finishActivity removes from the list
            for (Activity activity : new ArrayList<>(mActivitys)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * Returns the oldest matching activity, since the list is in creation order; only an exact
     * class match counts, not a subclass.
     */
    public static Activity findActivity(Class<?> cls) {
        if (mActivitys != null) {
            for (Activity activity : mActivitys) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    private void initAlbum() {
        // instance is set only here, so Album is initialized once per process even if this runs
        // again.
        if (instance == null) {
            instance = this;
            Album.initialize(AlbumConfig.newBuilder(this)
                    .setAlbumLoader(new MediaLoader())
                    .setLocale(Locale.getDefault())
                    .build());
        }
    }
}
