package com.ixrerix.widget.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the widget dialogs: no title bar, transparent window background, and chainable window
 * settings that return the dialog itself.
 */
public class BasisDialog<T extends BasisDialog<T>> extends Dialog {

    public BasisDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /**
     * Dims what is behind the dialog by the given amount (0 = none, 1 = black).
     */
    public T setDimAmount(float dimAmount) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        return self();
    }

    /**
     * Sets the alpha of the whole dialog window.
     */
    public T setAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
        return self();
    }

    protected static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A filled rectangle with rounded corners, used as panel background.
     */
    protected static GradientDrawable roundRect(int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /**
     * A 1px line for LinearLayout.setDividerDrawable.
     */
    protected static GradientDrawable dividerLine() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFDDDDDD);
        drawable.setSize(1, 1);
        return drawable;
    }
}
