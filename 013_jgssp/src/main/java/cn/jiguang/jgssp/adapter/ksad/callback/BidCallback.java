package cn.jiguang.jgssp.adapter.ksad.callback;

import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;

/**
 * Receives one ad load result. release() detaches the handler, so later results are dropped.
 */
public interface BidCallback {
    /**
     * 广告加载成功
     * @param ad 广告数据
     */
    void onAdLoaded(BiddableAd ad);

    /**
     * 广告获取失败
     * @param error 广告错误信息
     */
    void onAdError(BidFailure error);

    /**
     * 释放对象
     */
    void release();
}
