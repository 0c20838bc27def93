/*
 * Wraps a loaded splash ad so callers can check readiness, expiry and whether it was displayed,
 * and can display it through the loader that created it. showSplash marks the ad as shown, then
 * adds a skip view and starts its countdown or removes the custom skip view, depending on the
 * loader, before handing the container to the loader's adapterShow.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.biz.widget.SplashAdContainerView;
import cn.jiguang.jgssp.listener.ADSuyiSplashSkipListener;

/**
 * 开屏信息
 */
public class ADSplashInfo extends ADBaseInfo<ADJgSplashAdListener> implements ADJgSplashAdInfo {

    private ADSplashLoader loader;
    private boolean shown;

    public ADSplashInfo(ADSuyiAdapterParams adapterParams,ADSplashLoader loader) {
        super(adapterParams);
        this.loader = loader;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        if (loader == null || container == null) {
            return;
        }
        shown = true;
        // Both branches cast the container to SplashAdContainerView, so it must be that type.
        if (loader.isSetSkipView()) {
            // the SDK's skip view (a click or the countdown's end) skips and closes the ad
            container.setSplashSkipListener(new ADSuyiSplashSkipListener() {
                @Override
                public void onAdSkip() {
                    loader.callSkip();
                    loader.callClose();
                }
            });
            ((SplashAdContainerView) container).addSkipView();
            ((SplashAdContainerView) container).startCountDown();
        } else {
            ((SplashAdContainerView) container).removeCustomSkipView();
        }
        loader.adapterShow(container);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        // With no loader the ad is never reported expired.
        return loader != null ? loader.hasExpired() : false;
    }


}
