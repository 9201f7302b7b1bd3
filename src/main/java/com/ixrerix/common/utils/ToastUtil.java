/*
 * One shared toast for the whole app, styled from an IToastStyle. init() creates the toast and
 * gives it a TextView built from the style. show() replaces the text and shows the toast again.
 * initStyle() swaps the style and rebuilds that view. init() must run before show(), and a style
 * set before init() takes effect when init() runs.
 */
package com.ixrerix.common.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixrerix.common.toast.BaseToast;
import com.ixrerix.common.toast.IToastStyle;
import com.ixrerix.common.toast.style.ToastBlackStyle;

public final class ToastUtil {

    private static BaseToast sToast;
    private static IToastStyle sStyle = new ToastBlackStyle();

    private ToastUtil() {
    }

    /**
     * 在 Application 中初始化
     */
    public static void init(Application application) {
        sToast = BaseToast.create(application);
        applyStyle(application);
    }

    /**
     * 切换吐司样式
     */
    public static void initStyle(IToastStyle style) {
        sStyle = style;
        if (sToast != null) {
            sToast.cancel();
            // The shown toast is cancelled first, so a toast on screen goes away before its view
            // is replaced. The new TextView is built from the old view's context, and setView then
            // drops the old one.
            applyStyle(sToast.getView().getContext());
        }
    }

    public static void show(CharSequence text) {
        if (sToast == null) {
            throw new IllegalStateException("ToastUtil has not been initialized, call ToastUtil.init(Application) first");
        }
        sToast.setText(text);
        sToast.show();
    }

    private static void applyStyle(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius());

        TextView textView = new TextView(context);
        // android.R.id.message is the id BaseToast.findMessageView looks for, though here the view
        // is itself a TextView and is found directly.
        textView.setId(android.R.id.message);
        textView.setBackground(background);
        textView.setTextColor(sStyle.getTextColor());
        // Text size is read as sp, so it follows the user's font scale; corner radius, padding and
        // offsets are already pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sStyle.getTextSize());
        textView.setPadding(sStyle.getPaddingLeft(), sStyle.getPaddingTop(),
                sStyle.getPaddingRight(), sStyle.getPaddingBottom());
        textView.setMaxLines(sStyle.getMaxLines());
        textView.setZ(sStyle.getZ());

        sToast.setView(textView);
        sToast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
    }
}
