package cn.jiguang.jgssp.adapter.baidu.callback;

import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidding.BidCallback;

/**
 * 实时竞价结果回调
 */
public interface BidResultCallback {

    /**
     * 竞价成功回调
     */
    void onBidSuccess(BidCallback response);

    /**
     * 竞价失败回调
     */
    void onBidError(AdapterError error);

    /**
     * 释放
     */
    void release();
}
