/*
 * Converts dp to px with the device density, adding 0.5 before truncating: 3 dp at density 1.5 is
 * 4.5, plus 0.5 gives 5.
 */
package com.ixrerix.common.utils;

import android.content.Context;

public class SizeUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
