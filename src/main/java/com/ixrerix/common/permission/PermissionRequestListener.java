/*
 * Callbacks reporting whether a permission request was granted or denied.
 */
package com.ixrerix.common.permission;

/**
 * 权限申请回调
 */
public interface PermissionRequestListener {
   void permissionSuccess();
   void permissionFailed();
}
