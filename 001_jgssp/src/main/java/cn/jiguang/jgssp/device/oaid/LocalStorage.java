/*
 * Reads and writes strings in the SDK's private SharedPreferences file, which is looked up from
 * ADJgSdk's context on every call.
 */
package cn.jiguang.jgssp.device.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.jgssp.ADJgSdk;

/**
 * SDK 的 SharedPreferences；SDK 未初始化时读出空串、不写入
 */
public class LocalStorage {
    private static final LocalStorage instance = new LocalStorage();

    public static LocalStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = ADJgSdk.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("adjg_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        // A missing key and a missing context both read as an empty string, so callers cannot tell
        // them apart.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() writes to disk asynchronously, but a read right after still sees the value
            // through the in-memory preferences.
            prefs.edit().putString(key, value).apply();
        }
    }
}
