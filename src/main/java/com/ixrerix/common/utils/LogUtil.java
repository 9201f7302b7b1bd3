/*
 * Thin wrapper over android.util.Log that tags every message "LogUtil" at verbose or info level.
 */
package com.ixrerix.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
