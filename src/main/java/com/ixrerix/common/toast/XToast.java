/*
 * Toast that defers BaseToast's own show by 300 ms and drops any earlier pending post, so rapid
 * calls show once with the latest text.
 */
package com.ixrerix.common.toast;

import android.app.Application;

final class XToast extends BaseToast {

    XToast(Application application) {
        super(application);
    }

    @Override
    public void show() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        super.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        super.cancel();
    }
}
