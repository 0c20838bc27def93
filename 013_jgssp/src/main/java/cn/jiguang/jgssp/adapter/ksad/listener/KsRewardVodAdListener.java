/*
 * Adapts the kwad SDK's reward video callbacks to the caller's reward video listener.
 * onRewardVideoResult builds adInfo from the first ad. Without a loadCallback it reports the ad
 * through notifyAdReady; with one it hands a wrapper to the callback and waits.
 * onRewardVideoAdLoad arrives separately and sets videoCached. The cache event therefore reaches
 * the caller whichever comes first: directly if the ad was already delivered, or from
 * notifyAdReady otherwise.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.adapter.ksad.callback.BidCallback;
import cn.jiguang.jgssp.adapter.ksad.adinfo.KsRewardVodAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.RewardVideoAdWrapper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KsRewardVodAdListener extends KsBaseAdListener<ADJgRewardVodAdListener> implements KsLoadManager.RewardVideoAdListener {

    private KsRewardVodAdInfo adInfo;
    private boolean muted;
    /**
     * Passed unchanged into the KsRewardVodAdInfo; this listener reads it nowhere else.
     */
    private boolean skipFlag;
    private BidCallback loadCallback;
    /**
     * Set once the SDK reports the video loaded and never reset, so a later notifyAdReady can
     * still send the cache event.
     */
    private boolean videoCached;

    public KsRewardVodAdListener(String platformPosId, ADJgRewardVodAdListener listener, boolean muted, boolean skipFlag, BidCallback loadCallback) {
        super(platformPosId, listener);
        this.muted = muted;
        this.skipFlag = skipFlag;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int i, String s) {
        if (null != loadCallback) {
            loadCallback.onAdError(new BidFailure(i, s));
        } else {
            onAdFailed(i, s);
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
        if (null == list || list.isEmpty()) {
            if (null != loadCallback) {
                loadCallback.onAdError(new BidFailure(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }

            return;
        }
        if (null != getAdListener()) {
            // Created only when a caller listener exists; otherwise adInfo stays null and the
            // cache relay below skips.
            adInfo = new KsRewardVodAdInfo(getPlatformPosId(), muted, skipFlag);
            KsRewardVideoAd rewardVideoAd = list.get(0);
            adInfo.setAdapterAdInfo(rewardVideoAd);
            adInfo.setAdListener(getAdListener());
            if (null != loadCallback) {
                // In bidding mode neither the receive nor the cache event goes out here;
                // notifyAdReady sends both later.
                loadCallback.onAdLoaded(new RewardVideoAdWrapper(rewardVideoAd));
            } else {
                notifyAdReady();
            }

        }
    }

    public void notifyAdReady() {
        if (null != loadCallback) {
            loadCallback.release();
            loadCallback = null;
        }
        if (null != getAdListener()) {
            if (null != adInfo) {
                getAdListener().onAdReceive(adInfo);
                // onVideoCache is sent here only if onRewardVideoAdLoad already arrived while
                // loadCallback was set.
                if (videoCached) {
                    getAdListener().onVideoCache(adInfo);
                }
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // Recorded even when nothing can be sent yet, so the event is not lost if the video loads
        // before the ad result or during bidding.
        videoCached = true;
        // loadCallback is null either without bidding or after notifyAdReady cleared it. With
        // adInfo set, the receive event has then already gone out, so the cache event follows
        // directly.
        if (loadCallback == null && null != getAdListener() && null != adInfo) {
            getAdListener().onVideoCache(adInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        // Nulling adInfo after release stops a late onRewardVideoAdLoad from reporting a released
        // info.
        if (null != adInfo) {
            adInfo.release();
            adInfo = null;
        }
    }

}
