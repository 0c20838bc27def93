/*
 * Takes the context stored on the ADJgSdk singleton and casts its application context to
 * Application.
 */
package cn.jiguang.jgssp.util;

import android.app.Application;
import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;

public class ADSSPApplicationUtil {
    /**
     * 初始化 SDK 时传入的 Context 所属的 Application；未初始化时为 null
     */
    public static Application getApplicationByReflect() {
        Context context = ADJgSdk.getInstance().getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }
}
