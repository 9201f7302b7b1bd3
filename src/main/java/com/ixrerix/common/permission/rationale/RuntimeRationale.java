/*
 * Rationale shown by AndPermission before a runtime request. It lists the readable names of the
 * requested permissions, one per line, in a titled DialogProxy and resumes the request through the
 * RequestExecutor when a button is pressed. PermissionProxy.requestPermission installs it for each
 * runtime request.
 */
package com.ixrerix.common.permission.rationale;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.ixrerix.common.R;
import com.ixrerix.common.widget.listener.AlertDialogListener;
import com.ixrerix.common.widget.proxy.DialogProxy;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // The readable names are joined with newlines and substituted into the rationale message
        // template.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
        DialogProxy dialog = new DialogProxy(context);
        dialog.setConfigurator(new DialogProxy.Configurator()
                .title(context.getString(R.string.title_dialog))
                .message(message)
                .positiveButtonS(context.getString(R.string.resume))
                .setListener(new AlertDialogListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive and negative buttons both call executor.execute(), so
                        // either one continues the request; other button codes do nothing.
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
