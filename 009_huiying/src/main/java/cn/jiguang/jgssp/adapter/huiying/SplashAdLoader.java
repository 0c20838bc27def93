/*
 * Loads a splash ad through the cn.haorui SplashAdLoader without showing it, then shows it in a
 * container the caller supplies. Ready, failure, timeout, skip, exposure, close and click events
 * go to the ADSplashLoader base. Countdown ticks are turned into whole seconds, and each second is
 * reported at most once. splashAd is set by the ready callback, and adapterShow, bidding
 * notification and the expiry check all act on it.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.content.Context;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.huiying.bidding.BiddingNotifier;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader extends ADSplashLoader {
    private cn.haorui.sdk.core.ad.splash.SplashAdLoader splashLoader;
    private ISplashAd splashAd;
    /**
     * Holds the last raw tick value from the SDK, in milliseconds.
     */
    private long tickMillis;
    // 已回调过的秒数，避免重复回调
    private List<Long> reportedTicks;

    public void adapterLoadAd(Context context, String adid, ADExtraData ext) {
        splashLoader = new cn.haorui.sdk.core.ad.splash.SplashAdLoader(context, adid, new SplashAdListener() {
            public void handleAdLoaded(ISplashAd ad) {
            }

            public void handleAdReady(ISplashAd ad) {
                splashAd = ad;
                try {
                    callSuccess(Integer.parseInt(ad.getData().getEcpm()));
                } catch (Exception e) {
                    callSuccess();
                }
            }

            @Override
            public void onAdError() {
                callFailed(-1, "无广告填充");
            }

            @Override
            public void onAdExposure() {
                callExpose();
            }

            @Override
            public void onAdClosed() {
                callClose();
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                callFailed(i, s);
            }

            @Override
            public void onAdReady(Object o) {
                handleAdReady((ISplashAd) o);
            }

            @Override
            public void onAdLoaded(Object o) {
                handleAdLoaded((ISplashAd) o);
            }

            @Override
            public void onAdPresent(ISplashAd ad) {

            }

            @Override
            public void onAdSkip(ISplashAd ad) {
                callSkip();
            }

            @Override
            public void onAdTimeOver(ISplashAd ad) {
                // A timeout is reported as a failure with code -2, which is separate from the -1
                // no-fill code.
                callFailed(-2, "广告请求超时");
            }

            @Override
            public void onAdTick(long l) {
                tickMillis = l;
                // Milliseconds are rounded to the nearest second: 4600 ms gives 5 and 4400 ms
                // gives 4.
                long tickS = Math.round(tickMillis / 1000.0f);

                // The list is created on the first tick and never cleared, so a second already
                // reported by this instance is never reported again.
                if (reportedTicks == null) {
                    reportedTicks = new ArrayList<>();
                }
                // tickS is boxed to Long, so contains compares values. Two ticks that round to the
                // same second produce only one callTick.
                if (!reportedTicks.contains(tickS)) {
                    callTick(tickS);
                    reportedTicks.add(tickS);
                }
            }
        }, 5000);
        splashLoader.setAdSize(ext.getAdWidth(), ext.getAdHeight());
        // loadAdOnly makes the request without displaying anything; display waits for adapterShow
        // with a container.
        splashLoader.loadAdOnly();
    }

    public void adapterShow(ViewGroup parentView) {
        // Without a container or a ready ad there is nothing to show, so the call is ignored.
        if(null == parentView || null == splashAd){
            return;
        }
        splashAd.setInteractionListener(new InteractionListener() {
            @Override
            public void onAdClicked() {
                callClick();
            }
        });
        splashAd.showAd(parentView);
    }

    public void adapterBiddingResult(int rtype, ArrayList<Double> losses) {
        // 在广告竞价结果返回时调用该方法去通知平台
        // rtype 为 10009 时表示竞价成功
        if(null == splashAd){
            return;
        }
        if (rtype == 10009) {
            BiddingNotifier.sendWin(splashAd, losses);
        } else {
            BiddingNotifier.sendLoss(splashAd, rtype, losses);
        }
    }

    public boolean hasExpired() {
        if (null != splashAd) {
            // 获取广告过期状态
            return !splashAd.isAdValid();
        }
        return true;
    }
}
