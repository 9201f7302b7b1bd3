/*
 * Builds an alert dialog entirely in code, with no layout XML. DividerIOSBuilder collects a title,
 * a message and up to two buttons, and create() assembles a rounded white vertical panel. The
 * panel holds a padded text block and, if any button was set, a horizontal button row.
 * BasisDialog's helpers supply the dp conversion, the rounded background and the 1px divider,
 * which is drawn between the text block and the button row and between the two buttons. Each
 * button dismisses the dialog before calling its listener with the matching DialogInterface button
 * constant.
 */
package com.ixrerix.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrerix.widget.core.widget.BasisDialog;

/**
 * iOS-like alert: optional title, message, and the buttons side by side below a thin line.
 */
public class UIAlertDialog extends BasisDialog<UIAlertDialog> {

    public UIAlertDialog(Context context) {
        super(context);
    }

    /**
     * Only collects settings; nothing is built until create(), and each create() call makes a new
     * dialog from the current field values.
     */
    public static class DividerIOSBuilder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Set by the button setters, so a button appears even when its text or listener is null;
         * the text itself is never tested.
         */
        private boolean hasNegative;
        private boolean hasPositive;

        public DividerIOSBuilder(Context context) {
            this.context = context;
        }

        public DividerIOSBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DividerIOSBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.hasPositive = true;
            return this;
        }

        public UIAlertDialog create() {
            UIAlertDialog dialog = new UIAlertDialog(context);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // 12dp corners; BasisDialog already made the window background transparent, so only
            // this panel's shape is visible.
            root.setBackground(roundRect(Color.WHITE, dp2px(context, 12)));
            root.setDividerDrawable(dividerLine());
            // Dividers are drawn only between children, so with no buttons no line appears under
            // the text block.
            root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            LinearLayout textBlock = new LinearLayout(context);
            textBlock.setOrientation(LinearLayout.VERTICAL);
            int padding = dp2px(context, 16);
            textBlock.setPadding(padding, padding, padding, padding);
            // A null or empty title adds no view, and the message then sits directly under the top
            // padding.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(0, 0, 0, dp2px(context, 8));
                textBlock.addView(titleView);
            }
            // Unlike the title, the message view is added even when no message was set.
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(14);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setGravity(Gravity.CENTER);
            textBlock.addView(messageView);
            root.addView(textBlock);

            // With neither button set, no row is added and nothing in the content dismisses the
            // dialog.
            if (hasNegative || hasPositive) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                buttons.setDividerDrawable(dividerLine());
                buttons.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // Negative is added first, so it precedes the positive button (on the left in a
                // left-to-right layout) when both exist.
                if (hasNegative) {
                    buttons.addView(createButton(dialog, negativeText, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE, Color.GRAY));
                }
                if (hasPositive) {
                    buttons.addView(createButton(dialog, positiveText, positiveListener,
                            DialogInterface.BUTTON_POSITIVE, 0xFF007AFF));
                }
                root.addView(buttons);
            }

            // The content width is fixed at 270dp and the height follows the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams(dp2px(context, 270),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * A button that dismisses the dialog, then calls its listener with which.
         */
        private TextView createButton(final UIAlertDialog dialog, CharSequence text,
                                      final DialogInterface.OnClickListener listener,
                                      final int which, int textColor) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(textColor);
            button.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row equally: a lone button takes the full width,
            // and two buttons share it.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(context, 46), 1));
            button.setOnClickListener(v -> {
                // Dismissing first means the listener runs with the dialog already closing, and a
                // null listener still closes it.
                dialog.dismiss();
                if (listener != null) {
                    // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve both
                    // buttons.
                    listener.onClick(dialog, which);
                }
            });
            return button;
        }
    }
}
