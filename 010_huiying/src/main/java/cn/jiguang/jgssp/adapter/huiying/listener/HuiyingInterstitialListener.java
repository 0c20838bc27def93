/*
 * Connects the ad SDK's interstitial callbacks to the host interstitial listener, with an optional
 * bidding mode. Without a bid callback, a ready ad is wrapped and delivered at once. With one, the
 * ad is wrapped and kept while only its price goes to the bid callback, and delivery waits for an
 * explicit dispatchReady call. Exposure and close are forwarded only while the wrapper exists, and
 * release frees it.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.text.TextUtils;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.huiying.data.InterstitialAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

/**
 * 类描述：插屏广告监听器
 */
public class HuiyingInterstitialListener extends HuiyingBaseAdListener<ADJgInterstitialAdListener> implements InterstitialAdListener {
    private InterstitialAdInfo adInfo;
    private ADSuyiBidAdapterCallback bidCallback;
    /**
     * Set by dispatchReady. Until then, errors in bidding mode go to the bid callback; afterwards
     * they go to the host listener's failure path.
     */
    private boolean readyNotified;

    public HuiyingInterstitialListener(String adapterPosId, ADJgInterstitialAdListener adListener, ADSuyiBidAdapterCallback callback) {
        super(adapterPosId, adListener);
        this.bidCallback = callback;
    }

    /**
     * Routes a failure. With a bid callback and no delivery yet, it fails the bid; without a bid
     * callback, or once delivery has happened, it calls onAdFailed.
     */
    private void reportError(int code, String message) {
        if (bidCallback != null && !readyNotified) {
            reportBidError(code, message);
        } else {
            onAdFailed(code, message);
        }
    }

    private void reportBidError(int code, String message) {
        if (bidCallback != null) {
            bidCallback.onFailed("huiying", new ADJgError(code, message).toString());
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        // With no host listener the ready ad is ignored entirely, and no bid result is reported
        // either.
        if (getAdListener() != null) {
            if (null != interstitialAd) {
                // The wrapper is built before the price checks, so it exists even when the bid
                // then fails.
                adInfo = new InterstitialAdInfo(getPlatformPosId());
                adInfo.setAdapterAdInfo(interstitialAd);
                adInfo.setAdListener(getAdListener());
                if (null != bidCallback) {
                    if (interstitialAd.getData() == null) {
                        reportBidError(-1, "广告对象 data 数据为空");
                        return;
                    }
                    if (TextUtils.isEmpty(interstitialAd.getData().getEcpm())) {
                        reportBidError(-1, "广告对象 Ecpm 数据为空");
                        return;
                    }
                    int ecpm;
                    try {
                        // The price must be a whole-number string. For example, "120" gives 120
                        // and a bid success, "0" gives the no-bidding-permission error -20119, and
                        // "12.5" throws and reports a conversion failure.
                        ecpm = Integer.parseInt(interstitialAd.getData().getEcpm());
                    } catch (Exception e) {
                        reportBidError(-1, "广告对象 Ecpm 价格转换异常");
                        return;
                    }
                    if (ecpm > 0) {
                        HuiyingBidResponse response = new HuiyingBidResponse(ecpm);
                        bidCallback.onSuccess(response);
                    } else {
                        reportBidError(-20119, "当前平台广告位没有竞价权限");
                    }
                } else {
                    dispatchReady();
                }
            } else {
                if (null != bidCallback) {
                    // A null ad fails the bid in bidding mode; otherwise it fails the host load.
                    bidCallback.onFailed("huiying", new ADJgError(-1, "InterstitialAdInfo is null").toString());
                } else {
                    onAdFailed(-1, "插屏广告对象不存在");
                }
            }
        }
    }

    public void dispatchReady() {
        // The flag is set before the listener checks, so later errors go to onAdFailed even if
        // nothing was delivered.
        readyNotified = true;
        if (getAdListener() != null && adInfo != null) {
            // Receive is signalled before ready, and both carry the same wrapper.
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onAdError() {
        reportError(-1, "无广告填充");
    }

    @Override
    public void onAdRenderFail(String s, int i) {
        reportError(i, s);
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdPlatformError(AdPlatformError e) {
    }

    @Override
    public void release() {
        super.release();
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
