/*
 * Adapter-side listener for splash ads that relays receive, countdown ticks, reward and skip
 * events to the app listener, each only when one is set. Load failures go unchanged to the base
 * class.
 */
package cn.jiguang.jgssp.ad.adapter.listener;

import cn.jiguang.jgssp.ad.adapter.bean.ADSplashInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

/**
 * 开屏的监听
 */
public class ADSplashListener extends ADBaseListener<ADJgSplashAdListener> {

    public ADSplashListener(String posId, String platform, ADJgSplashAdListener adapterAdListener) {
        super(posId, platform, adapterAdListener);
    }

    public void onAdReceive(ADSplashInfo info) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(info);
        }
    }

    @Override
    public void onAdFailed(final int code, final String error) {
        super.onAdFailed(code, error);
    }

    /**
     * Passes on the remaining countdown time in whole seconds, as the adapter reports it.
     */
    public void onADTick(long millisUntilFinished) {
        if (getAdListener() != null) {
            getAdListener().onADTick(millisUntilFinished);
        }
    }

    public void onReward(ADSplashInfo info) {
        if (getAdListener() != null) {
            getAdListener().onReward(info);
        }
    }

    public void onAdSkip(ADSplashInfo info) {
        if (getAdListener() != null) {
            getAdListener().onAdSkip(info);
        }
    }
}
