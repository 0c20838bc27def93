/*
 * Relays load results from the ksad adapter to an ADSuyiParallelCallback. A loaded ad becomes
 * onSuccess, while a null ad or a failure becomes onFailed with the platform name "ksad" and a
 * serialized ADJgError. After release the callback is dropped, and every later call returns
 * immediately.
 */
package cn.jiguang.jgssp.adapter.ksad.callback;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;

/**
 * 聚合广告 Adapter 广告回调类
 */
public class ParallelCallbackHandler implements BidCallback {

    private ADSuyiParallelCallback callback;

    public ParallelCallbackHandler(ADSuyiParallelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(BiddableAd ad) {
        if (callback == null) {
            return;
        }
        if (ad == null) {
            ADJgError error = new ADJgError(-1, "GDTAD is null");
            callback.onFailed("ksad", error.toString());
            return;
        }
        // Only a success signal is sent; the ad itself and its price are not passed on.
        callback.onSuccess();
    }

    @Override
    public void onAdError(BidFailure failure) {
        if (callback == null) {
            return;
        }
        // A null failure falls back to code -20102 with a fixed unknown-error message.
        ADJgError error = new ADJgError(
                failure == null ? -20102 : failure.getCode(),
                failure == null ? "获取广告时发生未知异常" : failure.getMessage());
        callback.onFailed("ksad", error.toString());
    }

    @Override
    public void release() {
        callback = null;
    }
}
