/*
 * Turns a loaded ksad ad into a bid response for an ADSuyiBidAdapterCallback. A positive SDK ECPM
 * yields an EcpmBidResponse. Otherwise a PriceBidResponse is used if PrivatePriceHelper reports a
 * private price and builds a non-null response. Failing both, the ad is rejected with a
 * no-bid-permission error. Load errors and null ads go to onFailed under "ksad", and release stops
 * all further callbacks.
 */
package cn.jiguang.jgssp.adapter.ksad.callback;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.BiddableAd;
import cn.jiguang.jgssp.adapter.ksad.bidding.EcpmBidResponse;
import cn.jiguang.jgssp.adapter.ksad.bidding.PriceBidResponse;
import cn.jiguang.jgssp.adapter.ksad.helper.PrivatePriceHelper;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

/**
 * 聚合广告 Adapter 广告回调类
 */
public class BidAdapterCallbackHandler implements BidCallback {

    private ADSuyiBidAdapterCallback callback;

    public BidAdapterCallbackHandler(ADSuyiBidAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(BiddableAd ad) {
        if (callback == null) {
            return;
        }
        if (ad == null) {
            ADJgError error = new ADJgError(-1, "Request AD is null");
            callback.onFailed("ksad", error.toString());
            return;
        }

        //判断是ecpm价格还是底价优先
        if (ad.getECPM() > 0) {
            EcpmBidResponse bidResponse = new EcpmBidResponse(ad, ad.getECPM());
            callback.onSuccess(bidResponse);
        } else {
            if (PrivatePriceHelper.hasPrivatePrice()) {
                PriceBidResponse bidResponse = PrivatePriceHelper.createPriceBidResponse(ad);
                if (bidResponse != null) {
                    callback.onSuccess(bidResponse);
                    return;
                }
            }
            // Also reached when PrivatePriceHelper reports a private price but
            // createPriceBidResponse returns null.
            ADJgError error = new ADJgError(-20119, "当前平台广告位没有竞价权限");
            callback.onFailed("ksad", error.toString());
        }
    }

    @Override
    public void onAdError(BidFailure failure) {
        if (callback == null) {
            return;
        }
        // A null failure falls back to code -20110 with a fixed empty-data message.
        ADJgError error = new ADJgError(
                failure == null ? -20110 : failure.getCode(),
                failure == null ? "返回的广告数据为空" : failure.getMessage());
        callback.onFailed("ksad", error.toString());
    }

    @Override
    public void release() {
        callback = null;
    }
}
