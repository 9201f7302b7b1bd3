/*
 * Toast that posts itself as a Runnable and, 300 ms later, sets the text and shows it through
 * ToastHelper.
 */
package com.ixrerix.common.toast;

import android.app.Application;

final class SupportToast extends BaseToast {

    private ToastHelper mToastHelper;

    SupportToast(Application application) {
        super(application);
        mToastHelper = new ToastHelper(this, application);

    }

    @Override
    public void show() {
        // Removing the pending post first means repeated show() calls within 300 ms display only
        // once, with the latest text.
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        mToastHelper.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        mToastHelper.cancel();
    }
}
