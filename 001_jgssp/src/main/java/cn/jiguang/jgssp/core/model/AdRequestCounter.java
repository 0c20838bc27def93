/*
 * Mutable per-position request count. PresenterBase adds one and writes it back to AdRecordCache
 * for each accepted request.
 */
package cn.jiguang.jgssp.core.model;

/**
 * 广告位当天的请求次数
 */
public class AdRequestCounter {
    private final String posId;
    private int count;

    public AdRequestCounter(String posId, int count) {
        this.posId = posId;
        this.count = count;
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
}
