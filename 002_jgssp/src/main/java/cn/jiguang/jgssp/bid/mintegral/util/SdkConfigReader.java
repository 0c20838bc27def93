package cn.jiguang.jgssp.bid.mintegral.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.device.oaid.LocalStorage;

/**
 * Reads a value kept in the SDK's local storage, such as a platform's sandbox bid price.
 */
public class SdkConfigReader {

    /**
     * The stored value for the key, or defValue when none is stored.
     */
    public static String getValue(Context context, String key, String defValue) {
        String value = LocalStorage.getInstance().getString(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }
}
