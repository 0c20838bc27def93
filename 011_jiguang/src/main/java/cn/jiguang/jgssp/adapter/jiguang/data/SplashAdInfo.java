package cn.jiguang.jgssp.adapter.jiguang.data;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

/**
 * 适配器开屏广告信息。广告视图在加载时已由 SplashAdView 渲染进容器，展示时只加上容器的跳过按钮并开始倒计时，
 * 点击跳过或倒计时结束即跳过广告
 */
public class SplashAdInfo extends BaseAdInfo<ADJgSplashAdListener, JNativeAd> implements ADJgSplashAdInfo {

    private boolean hasShow;

    public SplashAdInfo(String posId) {
        super(posId);
    }

    @Override
    public void showSplash(ADSuyiSplashAdContainer container) {
        hasShow = true;
        container.addSkipView();
        container.startCountDown();
    }

    @Override
    public boolean hasShown() {
        return hasShow;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
