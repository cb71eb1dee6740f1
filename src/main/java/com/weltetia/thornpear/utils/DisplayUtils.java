package com.weltetia.thornpear.utils;

import android.content.res.Resources;

/**
 * 尺寸转换
 */
public class DisplayUtils {

    /**
     * dp 转 px，按系统屏幕密度，四舍五入
     */
    public static int dip2px(float dpValue) {
        // Uses the system display density, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
