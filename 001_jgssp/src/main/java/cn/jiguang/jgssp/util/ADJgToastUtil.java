/*
 * Shows a short toast through the application context; a null context shows nothing.
 */
package cn.jiguang.jgssp.util;

import android.content.Context;
import android.widget.Toast;

public class ADJgToastUtil {
    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
