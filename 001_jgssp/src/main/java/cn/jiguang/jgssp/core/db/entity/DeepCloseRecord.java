/*
 * Row of deep_close: a position's ad-free duration and the time it was closed.
 */
package cn.jiguang.jgssp.core.db.entity;

import cn.jiguang.jgssp.core.util.TimeUtil;

/**
 * deep_close 表的一行：关闭时间与免广告时长，单位毫秒
 */
public class DeepCloseRecord {
    private final String posId;
    private final int adFreeDuration;
    private final long closeTime;

    public DeepCloseRecord(String posId, int adFreeDuration) {
        this.posId = posId;
        this.adFreeDuration = adFreeDuration;
        // The close time comes from TimeUtil.now(), TimeManager's clock in milliseconds; the other
        // constructor restores a stored time instead.
        this.closeTime = TimeUtil.now();
    }

    public DeepCloseRecord(String posId, int adFreeDuration, long closeTime) {
        this.posId = posId;
        this.adFreeDuration = adFreeDuration;
        this.closeTime = closeTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public int getAdFreeDuration() {
        return adFreeDuration;
    }
}
