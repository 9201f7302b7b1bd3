package com.ixrerix.widget.core.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * Switches the status bar to dark icons (for light backgrounds).
     *
     * @return true if applied; false for a null window or below API 23
     */
    public static boolean setStatusBarDarkMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
