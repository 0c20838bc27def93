/*
 * Wraps a loaded ks interstitial ad. showInterstitial plays it at most once, with sound set from
 * the mute flag given at construction, and releaseAdapter drops the wrapped ad so any later show
 * call returns early.
 */
package cn.jiguang.jgssp.adapter.ksad.adinfo;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * ks 插屏广告信息
 */
public class KsInterstitialAdInfo extends KsBaseAdInfo<ADJgInterstitialAdListener, KsInterstitialAd> implements ADJgInterstitialAdInfo {
    private boolean shown;

    // 是否静音
    private boolean soundMuted;

    public KsInterstitialAdInfo(String posId, boolean soundMuted) {
        super(posId);
        this.soundMuted = soundMuted;
    }

    @Override
    public boolean isReady() {
        // Readiness is not checked here, so showInterstitial depends on its other guards.
        return true;
    }

    @Override
    public void showInterstitial(@NonNull Activity activity) {
        if (activity == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()) {
            return;
        }
        // The ad is marked shown before the SDK call, so even if that call throws, later calls
        // stop at the hasShown check.
        shown = true;
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(!soundMuted)
                .build();
        getAdapterAdInfo().showInterstitialAd(activity, playConfig);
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
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
