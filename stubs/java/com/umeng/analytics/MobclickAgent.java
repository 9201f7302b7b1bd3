/*
 * Stand-in for the analytics SDK's MobclickAgent, written for this project: the analytics service
 * can't be had here, so the setting is only remembered.
 */
package com.umeng.analytics;

public class MobclickAgent {

    private static long sSessionContinueMillis;

    public static void setSessionContinueMillis(long millis) {
        sSessionContinueMillis = millis;
    }
}
