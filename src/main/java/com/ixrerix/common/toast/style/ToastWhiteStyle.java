/*
 * Light variant of ToastBlackStyle that overrides only the background and text colours.
 */
package com.ixrerix.common.toast.style;

import android.graphics.Color;

public class ToastWhiteStyle extends ToastBlackStyle {

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#EAEAEA");
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#BB000000");
    }
}
