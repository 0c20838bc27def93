/*
 * Relays interstitial ready callbacks to the listener. It uses the per-ad InterstitialState record
 * so that each ad's ready event is passed on only once.
 */
package cn.jiguang.jgssp.handler;

import android.os.Handler;

import cn.jiguang.jgssp.core.base.AdHandler;
import cn.jiguang.jgssp.core.state.InterstitialState;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

public class InterstitialAdHandler extends AdHandler<InterstitialState, ADJgInterstitialAdInfo, ADJgInterstitialAdListener, ADJgInterstitialAd> implements ADJgInterstitialAdListener {
    public InterstitialAdHandler(ADJgInterstitialAd ad, Handler callback) {
        super(ad, callback);
    }

    @Override
    protected InterstitialState createRecord() {
        return new InterstitialState();
    }

    /**
     * 插屏广告准备就绪，每条广告只回调一次
     */
    @Override
    public void onAdReady(ADJgInterstitialAdInfo adapterADInfo) {
        if (adapterADInfo == null || recordMap() == null) {
            return;
        }
        InterstitialState record = getRecord(adapterADInfo);
        // A missing record, or one already marked ready, stops here, so duplicate ready callbacks
        // are dropped. The flag is set before canCallBack, so a suppressed callback still counts
        // as delivered.
        if (record == null || record.isReady()) {
            return;
        }
        record.setReady(true);

        if (ADJgAdUtil.canCallBack(getAd())) {
            getListener().onAdReady(adapterADInfo);
        }
    }
}
