/*
 * Writes debug messages to Android logcat only while the OAIDManager singleton reports debug mode,
 * and the one-argument form passes a fixed tag to the two-argument form.
 */
package cn.jiguang.jgssp.adapter.oaid.logging;

import android.util.Log;

import cn.jiguang.jgssp.adapter.oaid.OAIDManager;

/**
 * OAID日志工具类
 */
public class OaidLogger {

    /**
     * debug输出日志
     *
     * @param debugMessage 日志信息
     */
    public static void logDebug(String debugMessage) {
        OaidLogger.logDebug("ADJiguangLogOAID", debugMessage);
    }

    /**
     * debug输出日志
     *
     * @param tag          tag
     * @param debugMessage 日志信息
     */
    public static void logDebug(String tag, String debugMessage) {
        // The flag is read on every call, so changing it on the manager takes effect for the next
        // message.
        if (isDebugEnabled()) {
            Log.d(tag, debugMessage);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isDebugEnabled() {
        return OAIDManager.getInstance().isDebug();
    }
}
