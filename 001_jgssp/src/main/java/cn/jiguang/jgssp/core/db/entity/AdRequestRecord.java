/*
 * Row of ad_request: a position's request count and the date that count applies to.
 */
package cn.jiguang.jgssp.core.db.entity;

import cn.jiguang.jgssp.core.manager.TimeManager;
import cn.jiguang.jgssp.core.util.TimeUtil;

/**
 * ad_request 表的一行：广告位当天的请求次数
 */
public class AdRequestRecord {
    private final String posId;
    private int count;
    private String date;

    public AdRequestRecord(String posId, int count, String date) {
        this.posId = posId;
        this.count = count;
        this.date = date;
    }

    /**
     * 记为今天
     */
    public AdRequestRecord(String posId, int count) {
        // The date comes from TimeManager's clock, formatted by TimeUtil.formatDate as yyyy-MM-dd
        // in the device's default time zone.
        this(posId, count, TimeUtil.formatDate(TimeManager.getInstance().getCurrentTime()));
    }

    public String getPosId() {
        return posId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
