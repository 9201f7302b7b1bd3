/*
 * Default IToastStyle: a partly transparent dark rounded box with light text, centred horizontally
 * near the bottom of the screen.
 */
package com.ixrerix.common.toast.style;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.ixrerix.common.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getBackgroundColor() {
        // ARGB with alpha 0x88 over black, so the background is a little over half opaque.
        return Color.parseColor("#88000000");
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#EEFFFFFF");
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Lifts the toast 64 dp above the bottom edge, given the BOTTOM gravity.
        return dp2px(64);
    }

    @Override
    public int getZ() {
        return dp2px(3);
    }

    @Override
    public int getPaddingLeft() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(12);
    }

    /**
     * Right and bottom padding mirror left and top, giving 24 dp by 12 dp of space around the
     * text.
     */
    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    /**
     * Converts with the system display metrics, so no Context is needed. The result is truncated:
     * 3 dp at density 2.75 is 8.25, which becomes 8 px.
     */
    private static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
