/*
 * Hook called before a request with a position's config, its platform list, the ad type, the ad
 * and its listener, so that the list can be adjusted.
 */
package cn.jiguang.jgssp.ad.bidding;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

import java.util.List;

/**
 * 请求前处理广告位的平台列表
 */
public interface IPosIdProcessor {
    void process(ADSuyiPosId posId, List<ADSuyiPlatformPosId> list, String adType, ADSuyiAd ad, ADJgAdListener listener);
}
