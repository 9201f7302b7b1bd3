package com.ixrerix.common.update;

/**
 * 版本检测回调
 */
public interface AppUpdateListener {
    /**
     * @param status 0:显示更新提示框  1:不显示更新提示框
     */
    void updateListener(int status);

    void isHaveAppUpdate(boolean isHave, String version);
}
