/*
 * Relays splash-ad events to the developer. The first ad received while nothing is loaded is shown
 * in the splash container. onRequestAd clears the skip flag, so onAdSkip forwards at most one skip
 * per request. Ticks and skips go out whenever the ad can call back, but a reward also needs a
 * record for its info.
 */
package cn.jiguang.jgssp.handler;

import android.os.Handler;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgSplashAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.core.base.AdHandler;
import cn.jiguang.jgssp.core.base.AdRecord;
import cn.jiguang.jgssp.util.ADJgAdUtil;

/**
 * 开屏广告的回调：收到广告后展示在开屏容器里
 */
public class SplashHandler extends AdHandler<AdRecord, ADJgAdInfo, ADJgSplashAdListener, ADJgSplashAd> implements ADJgSplashAdListener {
    /**
     * True once a skip has been forwarded for the current request. Later skip callbacks are
     * ignored until the next request resets it.
     */
    private boolean skipped;

    public SplashHandler(ADJgSplashAd ad, Handler callback) {
        super(ad, callback);
    }

    @Override
    protected AdRecord createRecord() {
        return new AdRecord();
    }

    /**
     * 每次请求的广告各自可以跳过一次
     */
    @Override
    public void onRequestAd(ADSuyiPosId posId, int type) {
        super.onRequestAd(posId, type);
        skipped = false;
    }

    @Override
    public void onAdReceive(ADJgAdInfo info) {
        // Read before super.onAdReceive, which may mark the ad loaded. Only the change from not
        // loaded to loaded shows the splash, so later receipts never show it again.
        boolean first = !isLoaded();
        super.onAdReceive(info);
        if (first && isLoaded() && info instanceof ADJgSplashAdInfo && getAd().getContainer() != null && !ADJgAdUtil.isReleased(getAd())) {
            ((ADJgSplashAdInfo) info).showSplash(getAd().getContainer());
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (ADJgAdUtil.canCallBack(getAd())) {
            getListener().onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onAdSkip(ADJgAdInfo info) {
        if (skipped) {
            return;
        }
        skipped = true;
        if (ADJgAdUtil.canCallBack(getAd())) {
            getListener().onAdSkip(info);
        }
    }

    @Override
    public void onReward(ADJgAdInfo info) {
        if (getRecord(info) != null && ADJgAdUtil.canCallBack(getAd())) {
            getListener().onReward(info);
        }
    }
}
