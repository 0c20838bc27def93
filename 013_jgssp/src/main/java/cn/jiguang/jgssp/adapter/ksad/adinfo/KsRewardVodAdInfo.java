/*
 * Wraps a ks reward video ad and also acts as its interaction listener. setAdapterAdInfo registers
 * this object with the SDK ad, and its callbacks are relayed to the ad listener as click, close,
 * exposure, error, completion and reward events. showRewardVod plays the video once, with
 * orientation and sound taken from the constructor flags, and releaseAdapter drops the ad so later
 * show calls return early.
 */
package cn.jiguang.jgssp.adapter.ksad.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * ks 激励视频信息类
 */
public class KsRewardVodAdInfo extends KsBaseAdInfo<ADJgRewardVodAdListener, KsRewardVideoAd> implements ADJgRewardVodAdInfo
        , KsRewardVideoAd.RewardAdInteractionListener {
    // 是否横屏
    private boolean landscape;
    // 是否静音
    private boolean soundMuted;
    // 是否已经展示
    private boolean shown;

    public KsRewardVodAdInfo(String posId, boolean landscape, boolean soundMuted) {
        super(posId);
        this.landscape = landscape;
        this.soundMuted = soundMuted;
    }

    @Override
    public void setAdapterAdInfo(KsRewardVideoAd adapterAdInfo) {
        super.setAdapterAdInfo(adapterAdInfo);
        // Registration is skipped when null is set, as releaseAdapter does.
        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().setRewardAdInteractionListener(this);
        }
    }

    // 如果广告都准备好了，再展示
    @Override
    public void showRewardVod(Activity activity) {
        if (activity == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()) {
            return;
        }

        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!soundMuted)
                .build();
        getAdapterAdInfo().showRewardVideoAd(activity, playConfig);
        // shown is set after the SDK call, so if that call throws, the ad can still be shown
        // again.
        shown = true;
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // Returns a new empty map on each call, so no reward data is passed on.
        return new HashMap<>();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        KsRewardVideoAd adapterAdInfo = getAdapterAdInfo();
        // Being ready requires the SDK's isAdEnable, so showRewardVod also returns early while the
        // ad is not enabled.
        return adapterAdInfo != null && adapterAdInfo.isAdEnable();
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    /************** RewardAdInteractionListener ***************/
    // RewardAdInteractionListener START
    @Override
    public void onAdClicked() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onPageDismiss() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        if (getAdListener() != null) {
            // The SDK error codes are carried over: for what = 3 and extra = 7, the listener gets
            // an ADJgError built from 3 and "extraCode : 7".
            getAdListener().onVideoError(this, new ADJgError(what, "extraCode : " + extra));
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(this);
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {

    }

    @Override
    public void onVideoPlayStart() {
        // The start of playback is what gets reported as an exposure.
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onRewardVerify() {
        if (getAdListener() != null) {
            // Only onRewardVerify triggers onReward, because the step and extra reward callbacks
            // do nothing.
            getAdListener().onReward(this);
        }
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onExtraRewardVerify(int i) {

    }
    // RewardAdInteractionListener END
    /************** RewardAdInteractionListener ***************/
}
