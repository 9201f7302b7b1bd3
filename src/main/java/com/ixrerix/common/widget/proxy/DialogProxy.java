/*
 * Shows a simple alert dialog built from settings collected in the nested Configurator. A caller
 * fills a Configurator through its chained setters and passes it to setConfigurator, which copies
 * every value into the proxy. It then calls show, which feeds those values into a UIAlertDialog
 * builder and displays a new dialog each time. Because the values are copied, later changes to the
 * Configurator have no effect until setConfigurator is called again.
 */
package com.ixrerix.common.widget.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.ixrerix.common.widget.listener.AlertDialogListener;
import com.ixrerix.widget.alert.UIAlertDialog;

public class DialogProxy {

    private Context context;

    private boolean isShowNegativeButton;
    private boolean isShowPositiveButton;
    private String message;
    private String positiveButtonS;
    private String negativeButtonS;
    private String title;
    private AlertDialogListener listener;


    /**
     * Always throws, so every proxy must be created with a Context for the dialog builder.
     */
    public DialogProxy() {
        throw new RuntimeException("can’t init");
    }

    public DialogProxy(Context context) {
        this.context = context;
    }

    public DialogProxy setConfigurator(Configurator con) {
        this.message = con.message;
        this.positiveButtonS = con.positiveButtonS;
        this.negativeButtonS = con.negativeButtonS;
        this.title = con.title;
        this.listener = con.listener;
        this.isShowNegativeButton = con.isShowNegativeButton;
        this.isShowPositiveButton = con.isShowPositiveButton;
        return this;
    }

    /**
     * Must follow setConfigurator: without it the message is null and this throws
     * IllegalArgumentException, exactly as it does for an empty message.
     */
    public void show(){
        if (TextUtils.isEmpty(message))
            throw new IllegalArgumentException("message不能为空");
        UIAlertDialog.DividerIOSBuilder dialogBuilder = new UIAlertDialog.DividerIOSBuilder(context);
        // An empty or null title is skipped rather than set, so the dialog shows no title text.
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        dialogBuilder.setMessage(message);
        // Both buttons forward to the same listener with no null check, so a listener must be set
        // whenever a shown button can be tapped; the which argument tells the buttons apart.
        if (isShowNegativeButton){
            dialogBuilder.setNegativeButton(negativeButtonS, (dialog, which) -> listener.onClick(dialog, which));
        }
        if (isShowPositiveButton){
            dialogBuilder.setPositiveButton(positiveButtonS, (dialog, which) -> listener.onClick(dialog, which));
        }
        dialogBuilder.create().show();
    }

    /**
     * Both buttons are shown by default with preset labels, and every setter returns this so calls
     * can be chained.
     */
    public static final class Configurator {
        private String message;
        private String positiveButtonS = "确定";
        private String negativeButtonS = "取消";
        private String title;
        private AlertDialogListener listener;
        private boolean isShowNegativeButton = true;
        private boolean isShowPositiveButton = true;

        public Configurator() {
        }


        public Configurator message(String message) {
            this.message = message;
            return this;
        }


        public Configurator positiveButtonS(String positiveButtonS) {
            this.positiveButtonS = positiveButtonS;
            return this;
        }


        public Configurator negativeButtonS(String negativeButtonS) {
            this.negativeButtonS = negativeButtonS;
            return this;
        }


        public Configurator title(String title) {
            this.title = title;
            return this;
        }

        public Configurator setListener(AlertDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Configurator isShowNegativeButton(boolean isShowNegativeButton) {
            this.isShowNegativeButton = isShowNegativeButton;
            return this;
        }

        public Configurator isShowPositiveButton(boolean isShowPositiveButton) {
            this.isShowPositiveButton = isShowPositiveButton;
            return this;
        }
    }
}
