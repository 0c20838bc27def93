package cn.jiguang.jgssp.adapter.oaid.util;

import android.util.Log;

import cn.jiguang.jgssp.adapter.oaid.OAIDManager;

public class OaidLogger {
    public static void debug(String log){
        logIfDebug("ADSuyiOAIDLog",log);
    }

    // Only logs while the OAID manager is in debug mode
    public static void logIfDebug(String tag, String log) {
        if (OaidLogger.isDebug()) {
            Log.d(tag, log);
        }
    }

    /**
     * Checked on every call, so changing the manager's debug flag affects the very next log.
     */
    public static boolean isDebug() {
        return OAIDManager.getInstance().isDebug();
    }
}
