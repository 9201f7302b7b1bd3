/*
 * Contract for a toast's appearance: corner radius, colours, text size, gravity with x and y
 * offsets, elevation, padding per side and a maximum line count.
 */
package com.ixrerix.common.toast;

public interface IToastStyle {

    /**
     * 获取圆角
     */
    int getCornerRadius();

    /**
     * 获取背景色
     */
    int getBackgroundColor();

    /**
     * 获取文本颜色
     */
    int getTextColor();

    /**
     * 获取文本大小
     */
    float getTextSize();

    /**
     * 获取弹出位置
     */

    int getGravity();

    int getXOffset();

    int getYOffset();

    /**
     * 获取Z轴偏移值（突出于界面的高度）
     */
    int getZ();

    /**
     * 填充间距
     *
     * @return                  左、上、右、下
     */
    int getPaddingLeft();
    int getPaddingTop();
    int getPaddingRight();
    int getPaddingBottom();

    /**
     * 最大行数
     */
    int getMaxLines();
}
