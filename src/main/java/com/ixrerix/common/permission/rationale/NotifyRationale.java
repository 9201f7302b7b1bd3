/*
 * Rationale shown before AndPermission's notification request. It builds a titled DialogProxy with
 * the notification rationale message and a button labelled with the setting string, then resumes
 * the pending request through the RequestExecutor. PermissionProxy.requestNotification installs
 * it.
 */
package com.ixrerix.common.permission.rationale;

import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.ixrerix.common.R;
import com.ixrerix.common.widget.listener.AlertDialogListener;
import com.ixrerix.common.widget.proxy.DialogProxy;

public class NotifyRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        DialogProxy dialog = new DialogProxy(context);
        dialog.setConfigurator(new DialogProxy.Configurator()
                .title(context.getString(R.string.title_dialog))
                .message(context.getString(R.string.message_notification_rationale))
                .positiveButtonS(context.getString(R.string.setting))
                .setListener(new AlertDialogListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive and negative buttons both call executor.execute(), so the
                        // request proceeds whichever one is pressed; no path here calls cancel on
                        // the executor.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                executor.execute();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                executor.execute();
                                break;
                        }
                    }
                })).show();

    }
}
