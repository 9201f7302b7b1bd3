package com.ixrerix.common;

import com.ixrerix.common.module.LoginModule;

/**
 * Process-wide state: the logged-in user and the result of the last update check.
 */
public class Config {
    // 登录用户信息，未登录时为 null
    public static LoginModule userInfo;
    // 是否有新版本
    public static boolean HAVE_VERSION_APP = false;
    // 服务器上的版本名
    public static String VERSION_NAME;
}
