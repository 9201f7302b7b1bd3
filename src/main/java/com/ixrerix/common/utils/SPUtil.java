/*
 * Reads strings from the private preferences file; each getinstance call builds a new wrapper.
 */
package com.ixrerix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file, "config".
 */
public class SPUtil {

    public static final String NAME = "config";

    private SharedPreferences sp;

    private SPUtil(Context context) {
        // The application context is used, so a wrapper built from an activity does not hold on to
        // that activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getinstance(Context context) {
        return new SPUtil(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
