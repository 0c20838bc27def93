/*
 * Adapts splash SDK callbacks to an ADJgSplashAdListener, with the same ready, bidding and failure
 * routing as the reward-video listener. A ready ad is taken only when a container was supplied.
 * Countdown ticks in milliseconds are rounded to whole seconds, and each second is forwarded once.
 * Skip, exposure, close and tick events are forwarded only after onAdReady has built adInfo. Once
 * the ad has been received, a failure also closes it.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.text.TextUtils;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.huiying.data.SplashAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;

import java.util.ArrayList;
import java.util.List;

public class HuiyingSplashListener extends HuiyingBaseAdListener<ADJgSplashAdListener> implements SplashAdListener {

    /**
     * Must be non-null or onAdReady ignores the ad.
     */
    private ADSuyiSplashAdContainer container;
    private SplashAdInfo adInfo;
    private boolean adReceived;
    /**
     * Seconds already sent to onADTick, created on the first tick; it guarantees one callback per
     * rounded second.
     */
    private List<Long> tickSeconds;
    private long lastTickMillis;
    private ADSuyiBidAdapterCallback bidCallback;

    public HuiyingSplashListener(String platformPosId, ADJgSplashAdListener adListener, ADSuyiSplashAdContainer container, ADSuyiBidAdapterCallback callback) {
        super(platformPosId, adListener);
        this.container = container;
        this.bidCallback = callback;
    }

    @Override
    public void onAdTick(long l) {
        lastTickMillis = l;
        if (getAdListener() != null && adInfo != null) {
            // Rounds to the nearest second: 4600 ms gives 5 and 4400 ms gives 4, so ticks at 4600
            // and 5400 ms both map to 5 and only the first is forwarded. Ticks before adInfo
            // exists are neither sent nor recorded.
            long s = Math.round(l / 1000f);
            if (tickSeconds == null) {
                tickSeconds = new ArrayList<>();
            }
            if (!tickSeconds.contains(s)) {
                getAdListener().onADTick(s);
                tickSeconds.add(s);
            }
        }
    }

    @Override
    public void onAdPresent(ISplashAd iSplashAd) {

    }

    @Override
    public void onAdSkip(ISplashAd iSplashAd) {
        // A skip before onAdReady has built adInfo is not forwarded.
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdSkip(adInfo);
        }
    }

    @Override
    public void onAdLoaded(ISplashAd iSplashAd) {

    }

    @Override
    public void onAdError() {
        reportFailure(-1, "无广告填充");
    }

    @Override
    public void onAdTimeOver(ISplashAd iSplashAd) {
        // A timeout follows the same routing as a no-fill error, with its own message.
        reportFailure(-1, "广告请求超时");
    }

    @Override
    public void onAdReady(ISplashAd iSplashAd) {
        // Both a listener and a container are required; otherwise the ready ad is ignored and
        // nothing is reported.
        if (getAdListener() != null && container != null) {
            if (iSplashAd != null) {
                adInfo = new SplashAdInfo(getPlatformPosId());
                adInfo.setAdapterAdInfo(iSplashAd);
                adInfo.setAdListener(getAdListener());
                if (bidCallback != null) {
                    if (iSplashAd.getData() == null) {
                        notifyBidFailed(-1, "广告对象 data 数据为空");
                        return;
                    }
                    if (TextUtils.isEmpty(iSplashAd.getData().getEcpm())) {
                        notifyBidFailed(-1, "广告对象 Ecpm 数据为空");
                        return;
                    }
                    int price;
                    try {
                        // Same parse as the reward listener: any non-integer ecpm text fails the
                        // bid.
                        price = Integer.parseInt(iSplashAd.getData().getEcpm());
                    } catch (Exception e) {
                        notifyBidFailed(-1, "广告对象 Ecpm 价格转换异常");
                        return;
                    }
                    if (price > 0) {
                        HuiyingBidResponse response = new HuiyingBidResponse(price);
                        bidCallback.onSuccess(response);
                    } else {
                        notifyBidFailed(-20119, "当前平台广告位没有竞价权限");
                    }
                } else {
                    notifyAdReceive();
                }
            } else {
                if (bidCallback != null) {
                    notifyBidFailed(-1, "广告对象不存在");
                } else {
                    super.onAdFailed(-1, "广告对象不存在");
                }
            }
        }
    }

    @Override
    public void onAdRenderFail(String s, int i) {
        // The SDK's int is used as the error code and its string as the message.
        reportFailure(i, s);
    }

    public void notifyAdReceive() {
        // Set even when adInfo is null, so later failures take the non-bidding path.
        adReceived = true;
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdReceive(adInfo);
        }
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
    public void onAdPlatformError(AdPlatformError adPlatformError) {

    }

    private void reportFailure(int adspotErrorCode, String msg) {
        if (null == bidCallback || adReceived) {
            // Only when the ad was already received is onAdClose sent before onAdFailed, so the
            // caller sees the splash end before it sees the failure.
            if (adReceived && getAdListener() != null && adInfo != null) {
                getAdListener().onAdClose(adInfo);
            }
            super.onAdFailed(adspotErrorCode, msg);
        } else {
            notifyBidFailed(adspotErrorCode, msg);
        }
    }

    /**
     * 通知竞价失败
     */
    private void notifyBidFailed(int adspotErrorCode, String msg) {
        if (null != bidCallback) {
            bidCallback.onFailed("huiying", new ADJgError(adspotErrorCode, msg).toString());
        }
    }

    @Override
    public void release() {
        // Also clears the tick history, so seconds already reported are forgotten.
        super.release();
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
        if (tickSeconds != null) {
            tickSeconds.clear();
            tickSeconds = null;
        }
    }
}
