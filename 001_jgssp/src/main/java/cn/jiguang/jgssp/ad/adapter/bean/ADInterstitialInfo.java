/*
 * Interstitial result handed to the developer. It delegates showing and expiry to the
 * ADInterstitialLoader given at construction and records whether it has been shown.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class ADInterstitialInfo extends ADBaseInfo<ADJgInterstitialAdListener> implements ADJgInterstitialAdInfo {
    private ADInterstitialLoader interstitialLoader;
    /**
     * Becomes true the first time showInterstitial runs with a loader and is never reset.
     */
    private boolean shown;

    public ADInterstitialInfo(ADSuyiAdapterParams adapterParams, ADInterstitialLoader loader) {
        super(adapterParams);
        this.interstitialLoader = loader;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showInterstitial(@NonNull Activity activity) {
        if (interstitialLoader != null) {
            // The flag is set before the loader is asked to show, so hasShown is already true
            // while adapterShow runs.
            shown = true;
            interstitialLoader.adapterShow(activity);
        }
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        // With no loader the ad is reported as never expiring.
        return interstitialLoader != null && interstitialLoader.hasExpired();
    }
}
