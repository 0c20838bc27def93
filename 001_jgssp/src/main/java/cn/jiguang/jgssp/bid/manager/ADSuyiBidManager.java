/*
 * Runs one platform pos id's bid and reports success or failure through the callback; the adapter
 * bid check defaults to enabled.
 */
package cn.jiguang.jgssp.bid.manager;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;

/**
 * 竞价加载：先 init 再 bid
 */
public interface ADSuyiBidManager {
    void init(ADSuyiPlatformPosId platformPosId, String adType, ADSuyiBidParams bidParams);

    void bid(ADSuyiBidAdapterCallback callback);

    default boolean checkAdapterBid() {
        return true;
    }
}
