/*
 * Returns the app's label from the package manager, or an empty string when the context or the
 * label is null.
 */
package cn.jiguang.jgssp.util;

import android.content.Context;

public class ADJgPackageUtil {
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
