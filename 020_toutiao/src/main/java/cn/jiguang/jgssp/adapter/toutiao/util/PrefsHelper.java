/*
 * Keeps the toutiao adapter's small counters (the skipped-init count) in the app's private
 * SharedPreferences; a missing key reads as 0.
 */
package cn.jiguang.jgssp.adapter.toutiao.util;

import android.content.Context;

public class PrefsHelper {
    private static final String PREFS_NAME = "adjg_toutiao_adapter";

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
