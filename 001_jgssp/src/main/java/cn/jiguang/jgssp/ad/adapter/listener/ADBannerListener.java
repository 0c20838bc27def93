/*
 * Adapter-side listener for banner ads that passes a received ADBannerInfo to the app listener
 * when one is set and leaves load failures unchanged to the base class.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.adapter.bean.ADBannerInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

/**
 * 横幅的监听
 */
public class ADBannerListener extends ADBaseListener<ADJgBannerAdListener> {

    public ADBannerListener(String posId, String platform, ADJgBannerAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    /**
     * With no app listener the received ad is dropped without any report.
     */
    public void onAdReceive(ADBannerInfo info) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(info);
        }
    }

    @Override
    public void onAdFailed(final int code, final String error) {
        super.onAdFailed(code, error);
    }
}
