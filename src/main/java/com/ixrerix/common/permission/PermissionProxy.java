/*
 * Wraps AndPermission so an Activity can request runtime permissions or the notification
 * permission with one call, and reports the result to a PermissionRequestListener that may be
 * null. Runtime requests use RuntimeRationale when the library asks for a rationale. When a denied
 * permission is marked always-denied, showSettingDialog lists the readable permission names, and
 * its positive button calls setPermission to open the permission settings screen.
 */
package com.ixrerix.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.ixrerix.common.R;
import com.ixrerix.common.permission.rationale.NotifyRationale;
import com.ixrerix.common.permission.rationale.RuntimeRationale;
import com.ixrerix.common.widget.listener.AlertDialogListener;
import com.ixrerix.common.widget.proxy.DialogProxy;

import java.util.List;

public class PermissionProxy {
    /**
     * Request code passed when setPermission starts the permission settings screen.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    /**
     * Serves as the AndPermission context for both requests and as the host of the settings
     * dialog.
     */
    private Activity activity;

    public PermissionProxy(Activity activity) {
        this.activity = activity;
    }

    /**
     * 权限申请
     */
    public void requestPermission(PermissionRequestListener listener,String... permissions) {
        // Builds one runtime request covering all the varargs permissions, and start() launches
        // it.
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(
                        grantedPermissions -> {
                            if (listener != null) {
                                listener.permissionSuccess();
                            }
                        })
                .onDenied(
                        deniedPermissions -> {
                            // The settings dialog only appears when a denial is permanent, and
                            // permissionFailed is still reported right after it is shown.
                            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                                showSettingDialog(activity, deniedPermissions);
                            }
                            if (listener != null) {
                                listener.permissionFailed();
                            }
                        })
                .start();
    }

    /**
     * 通知监测
     */
    public void requestNotification(PermissionRequestListener listener){
        // Follows the same flow as requestPermission, but for the notification permission, with
        // NotifyRationale and no settings dialog on denial.
        AndPermission.with(activity)
                .notification()
                .permission()
                .rationale(new NotifyRationale())
                .onGranted(
                        permissions -> {
                            if (listener != null) {
                                listener.permissionSuccess();
                            }
                        })
                .onDenied(
                        permissions -> {
                            if (listener != null) {
                                listener.permissionFailed();
                            }
                        })
                .start();
    }

    /**
     * Display setting dialog.
     */
    private void showSettingDialog(Activity context, List<String> deniedPermissions) {
        // transformText maps the denied permission strings to readable names, which are joined one
        // per line into the message template.
        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
        String message =
                context.getString(
                        R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        DialogProxy dialog = new DialogProxy(context);
        dialog.setConfigurator(
                new DialogProxy.Configurator()
                        .message(message)
                        .positiveButtonS("设置")
                        .setListener(
                                new AlertDialogListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button opens settings; other buttons
                                        // do nothing here.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            setPermission(context);
                                        }
                                    }
                                }))
                .show();
    }

    /**
     * 设置权限
     */
    private void setPermission(Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(PermissionProxy.REQUEST_CODE_SETTING);
    }
}
