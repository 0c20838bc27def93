/*
 * Wraps android.util.Log with a default tag. Messages pass through String.valueOf, so a null
 * message logs as "null".
 */
package cn.jiguang.jgssp.util;

import android.util.Log;

import cn.jiguang.jgssp.ADJgSdk;

/**
 * SDK 日志；debug 日志只在初始化配置打开 debug 时输出
 */
public class ADJgLogUtil {
    private static final String TAG = "ADJgSdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (ADJgSdk.getInstance().isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        // Errors are logged whether or not debug is on.
        Log.e(TAG, String.valueOf(msg));
    }
}
