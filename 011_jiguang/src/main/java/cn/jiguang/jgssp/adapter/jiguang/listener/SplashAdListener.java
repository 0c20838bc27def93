/*
 * Builds and drives a splash ad from a native-ad load. On load it wraps the first ad in a splash
 * ad info and renders a splash view for the given container. It then registers the view's click
 * views with the ad, so exposure, click and error events come back here, and only after that
 * reports the ad as received. Exposure and click reach the wrapped splash listener with the stored
 * ad info, and release frees the container, view and info.
 */
package cn.jiguang.jgssp.adapter.jiguang.listener;

import android.view.View;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.callback.OnNativeAdEventListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.jiguang.data.SplashAdInfo;
import cn.jiguang.jgssp.adapter.jiguang.widget.SplashAdView;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

public class SplashAdListener extends BaseAdListener<ADJgSplashAdListener>
                implements JiGuangOnNativeAdLoadListener, JiGuangOnNativeAdEventListener {

    //加载的广告数据
    private SplashAdInfo baseAdInfo;

    /**
     * Given at construction, passed to the splash view and used when registering ad events.
     * Release frees it and sets it to null.
     */
    private ADSuyiSplashAdContainer splashAdContainer;
    private SplashAdView splashAdView;

    public SplashAdListener(ADSuyiSplashAdContainer splashAdContainer, String platformId, ADJgSplashAdListener adListener) {
        super(platformId, adListener);
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    public void onLoaded(List<JNativeAd> ads) {
        // A null or empty list fails with code -1 and no view is built.
        if (ads == null || ads.size() == 0) {
            onAdFailed(-1, "广告数据为null");
            return;
        }
        if (getAdListener() != null) {
            final JNativeAd jNativeAd = ads.get(0);
            baseAdInfo = new SplashAdInfo(getPlatformPosId());
            baseAdInfo.setAdapterAdInfo(jNativeAd);
            /*创建广告视图*/
            splashAdView = new SplashAdView(splashAdContainer, baseAdInfo, getAdListener());
            splashAdView.render();
            // The anonymous listener forwards each ad event to this class's own methods. For
            // clicks it also passes the loaded ad, since the ad callback gives only the view.
            jNativeAd.setOnNativeAdEventListener(splashAdContainer, splashAdView.getClickViews(),
                    new OnNativeAdEventListener() {
                @Override
                public void onAdExposed(JNativeAd nativeAd) {
                    SplashAdListener.this.onAdExposed(nativeAd);
                }

                @Override
                public void onAdClicked(View view) {
                    SplashAdListener.this.onAdClicked(view, jNativeAd);
                }

                @Override
                public void onError(JAdError error) {
                    SplashAdListener.this.onError(error);
                }
            });
            getAdListener().onAdReceive(baseAdInfo);
        }
    }

    @Override
    public void onError(JAdError error) {
        onAdFailed(error.code, error.message);
    }

    @Override
    public void onAdExposed(JNativeAd nativeAd) {
        // Events that arrive before an ad info exists, or when there is no listener, are dropped.
        if (getAdListener() != null && baseAdInfo != null) {
            getAdListener().onAdExpose(baseAdInfo);
        }
    }

    @Override
    public void onAdClicked(View view, JNativeAd nativeAd) {
        if (getAdListener() != null && baseAdInfo != null) {
            getAdListener().onAdClick(baseAdInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        if (splashAdContainer != null) {
            splashAdContainer.release();
            splashAdContainer = null;
        }
        if (splashAdView != null) {
            splashAdView.release();
            splashAdView = null;
        }
        if (baseAdInfo != null) {
            baseAdInfo.release();
            baseAdInfo = null;
        }
    }
}
