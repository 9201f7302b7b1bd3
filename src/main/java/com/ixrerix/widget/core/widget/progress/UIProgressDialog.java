/*
 * Builds a loading dialog in code. NormalBuilder holds a message and two cancel settings, and
 * create() makes a new dialog each time. The dialog is a translucent dark rounded panel with a
 * default ProgressBar and a white message line below it. The message view is always added, but it
 * is hidden with GONE when the message is null or empty, so the panel then holds only the spinner.
 */
package com.ixrerix.widget.core.widget.progress;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrerix.widget.core.widget.BasisDialog;

/**
 * Loading dialog: a spinning ProgressBar with an optional message below it.
 */
public class UIProgressDialog extends BasisDialog<UIProgressDialog> {

    public UIProgressDialog(Context context) {
        super(context);
    }

    /**
     * May be reused; every create() builds a new dialog from the current settings.
     */
    public static class NormalBuilder {

        private final Context context;
        private CharSequence message;
        /**
         * Both default to true, so the back key and a tap outside close the dialog unless these
         * are turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public NormalBuilder(Context context) {
            this.context = context;
        }

        public NormalBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public NormalBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NormalBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public UIProgressDialog create() {
            UIProgressDialog dialog = new UIProgressDialog(context);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            // A panel holding only the spinner keeps at least this width; a long message widens it
            // further.
            root.setMinimumWidth(dp2px(context, 100));
            int padding = dp2px(context, 20);
            root.setPadding(padding, padding, padding, padding);
            root.setBackground(roundRect(0xCC000000, dp2px(context, 8)));

            root.addView(new ProgressBar(context));

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(14);
            messageView.setTextColor(Color.WHITE);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(0, dp2px(context, 10), 0, 0);
            // GONE rather than INVISIBLE, so the 10dp top padding takes no space when there is no
            // message.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            root.addView(messageView);

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so
            // setCancelable(false) with the default outside setting still lets an outside tap
            // cancel.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
