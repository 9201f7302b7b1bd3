/*
 * Reads the app's label, version name and version code from the package manager, falling back to
 * fixed strings when the package info cannot be read.
 */
package com.ixrerix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 应用名称（清单中的 label）
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /**
     * 版本名，取不到时为 ""
     */
    public static String getVName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（versionCode）的文字形式，取不到时为 "0"
     */
    public static String getVcode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The int versionCode is turned into text, so a code of 12 becomes "12".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        // NameNotFoundException is turned into null, which both callers map to their defaults.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
