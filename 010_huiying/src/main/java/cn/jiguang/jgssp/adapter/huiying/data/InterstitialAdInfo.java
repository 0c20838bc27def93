/*
 * Wraps a loaded InterstitialAd for the host. showInterstitial shows it once and registers this
 * object as the interaction listener, so ad clicks reach the host listener as onAdClick.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class InterstitialAdInfo extends BaseAdInfo<ADJgInterstitialAdListener, InterstitialAd> implements ADJgInterstitialAdInfo, InteractionListener {

    public InterstitialAdInfo(String posId) {
        super(posId);
    }

    private boolean shown;

    @Override
    public void showInterstitial(@NonNull Activity activity) {
        // Does nothing unless there is an activity and an ad, the info is not released, and the ad
        // is unshown and still valid. The listener is set before showAd so that clicks during
        // display are caught.
        if (activity == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) return;
        getAdapterAdInfo().setInteractionListener(this);
        getAdapterAdInfo().showAd(activity);
        // Set after showAd, so a second call returns early through hasShown.
        shown = true;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return getAdapterAdInfo() == null || !getAdapterAdInfo().isAdValid();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Drops the ad reference, so a later showInterstitial stops at the null check.
        setAdapterAdInfo(null);
    }

    @Override
    public void onAdClicked() {
        if(getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }
}
