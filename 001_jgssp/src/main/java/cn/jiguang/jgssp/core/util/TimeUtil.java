/*
 * Static helpers over TimeManager's clock.
 */
package cn.jiguang.jgssp.core.util;

import cn.jiguang.jgssp.core.manager.TimeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 当前时间，毫秒
     */
    public static long now() {
        return TimeManager.getInstance().getCurrentTime();
    }

    /**
     * 日期，如 2024-01-31
     */
    public static String formatDate(long millis) {
        // Builds a fresh SimpleDateFormat on each call, so the non-thread-safe formatter is never
        // shared; the default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
