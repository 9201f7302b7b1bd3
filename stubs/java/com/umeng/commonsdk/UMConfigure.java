/*
 * Stand-in for the analytics SDK's UMConfigure, written for this project: the analytics service
 * can't be had here, so these calls only remember what they were given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context sContext;
    private static int sDeviceType;
    private static boolean sLogEnabled;
    private static boolean sEncryptEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        sContext = context.getApplicationContext();
        sDeviceType = deviceType;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        sEncryptEnabled = enabled;
    }
}
