/*
 * Turns a Context's display metrics into screen sizes in pixels and dp, and reads the system
 * status bar height. Where dp is computed, a density of zero or below is replaced by 1 so the
 * division never divides by zero.
 */
package cn.jiguang.jgssp.adapter.toutiao.util;

import android.content.Context;

public class ScreenUtil {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float width = context.getResources().getDisplayMetrics().widthPixels;
        if (density <= 0) {
            density = 1;
        }
        return width / density + 0.5f;
    }

    public static float getStatusBarHeight(Context context) {
        float result = 0;
        // The status bar height is looked up as a system dimen resource by name. An id of 0 means
        // it was not found, and the height stays 0.
        int resourceId = context.getApplicationContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1;
        }
        // Adding 0.5 before the int cast rounds to the nearest dp: 47px at density 3.0 gives 15.67
        // + 0.5 = 16.17, which becomes 16.
        return (int) (pxValue / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕高，包括状态栏
     */
    public static int getScreenHeightWithStatusBar(Context context) {
        // The float sum of pixel height and status bar height is truncated to int.
        return (int) (getScreenHeight(context) + getStatusBarHeight(context));
    }
}
