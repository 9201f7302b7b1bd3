/*
 * Shows a modal loading dialog that the user cannot cancel, reusing one builder and replacing the
 * previous dialog on each show.
 */
package com.ixrerix.common.widget.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.ixrerix.widget.core.widget.progress.UIProgressDialog;

public class LoadProxy  {
    private Context context;

    public LoadProxy(Context context) {
        this.context = context;
    }

    UIProgressDialog.NormalBuilder dialogBuilder;
    UIProgressDialog dialog;

    public void show() {
        show("");
    }

    /**
     * A null message keeps whatever text the reused builder already holds; show() passes an empty
     * string, which clears it.
     */
    public void show(String message) {
        if (dialogBuilder == null){
            dialogBuilder = new UIProgressDialog.NormalBuilder(context);
        }
        if (message != null)
            dialogBuilder.setMessage(TextUtils.isEmpty(message) ? "" : message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        // The previous dialog is dismissed before its reference is replaced, so cancel() leaves
        // none showing.
        cancel();
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * The dialog reference is kept after dismissal.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
