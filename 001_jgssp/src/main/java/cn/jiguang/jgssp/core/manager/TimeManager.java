/*
 * Singleton clock read by TimeUtil and AdRequestRecord, backed by System.currentTimeMillis().
 */
package cn.jiguang.jgssp.core.manager;

public class TimeManager {
    private static final TimeManager instance = new TimeManager();

    public static TimeManager getInstance() {
        return instance;
    }

    /**
     * 当前时间，毫秒
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
