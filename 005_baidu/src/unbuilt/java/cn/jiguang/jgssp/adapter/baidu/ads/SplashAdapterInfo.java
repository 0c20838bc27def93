/*
 * Wraps a loaded Baidu SplashAd and renders it into the framework's splash container once.
 * showSplash draws the ad, then either installs the container's skip view and starts its countdown
 * or removes a custom skip view. It then overlays the platform logo and records that the ad has
 * shown. releaseAdapter clears the platform ad so that later show calls return early.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.SplashAd;

public class SplashAdapterInfo extends BaiduAdInfo<ADJgSplashAdListener, SplashAd> implements ADJgSplashAdInfo {
    private boolean shown;

    public SplashAdapterInfo(String platformPosId) {
        super(platformPosId);
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        if (container == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()) return;
        getAdapterAdInfo().show(container);
        if (container.isSetSkipView()){
            container.addSkipView();
            container.startCountDown();
        } else{
            container.removeCustomSkipView();
        }
        ADJgViewUtil.addLogoToAdView(container,0, R.drawable.adsuyi_baidu_platform_icon2, ADJgDisplayUtil.dp2px(10), ADJgDisplayUtil.dp2px(14), ADJgDisplayUtil.dp2px(14), 0.3f);
        // Set only after the ad, the skip handling and the logo are in place, so an exception
        // before this leaves the ad showable again.
        shown = true;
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
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

}
