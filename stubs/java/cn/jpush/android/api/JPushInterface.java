/*
 * Stand-in for the push service SDK's JPushInterface, written for this project: the push service
 * can't be had here, so these calls only remember what they were given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean sDebugMode;
    private static Context sContext;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
