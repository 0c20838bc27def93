/*
 * Wraps a loaded ISplashAd, shows it once in the host's splash container, and forwards clicks to
 * the host listener.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

public class SplashAdInfo extends BaseAdInfo<ADJgSplashAdListener, ISplashAd> implements ADJgSplashAdInfo, InteractionListener {

    public SplashAdInfo(String posId) {
        super(posId);
    }

    private boolean shown;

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
    public void showSplash(ADSuyiSplashAdContainer container) {
        // Shows only when there is a container and an ad, before release, and while the ad is
        // unshown and still valid. The interaction listener is attached before showAd.
        if (container == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) return;
        getAdapterAdInfo().setInteractionListener(this);
        getAdapterAdInfo().showAd(container);
        // Marks the ad as shown so that repeated calls do nothing.
        shown = true;
    }


    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // After this the ad is null, and showSplash stops at the null check.
        setAdapterAdInfo(null);
    }

    @Override
    public void onAdClicked() {
        if(getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }
}
