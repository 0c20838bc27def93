/*
 * Loads one interstitial through the cn.haorui interstitial loader and reports it to the
 * ADInterstitialLoader base with its parsed price. It also forwards bidding results back to the
 * SDK through BiddingNotifier. interstitialAd is set only by the ready callback.
 * adapterBiddingResult, adapterShow and hasExpired all treat a missing ad as nothing to do or as
 * expired.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.huiying.bidding.BiddingNotifier;

import java.util.ArrayList;

public class InterstitialAdLoader extends ADInterstitialLoader {
    private cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader interstitialLoader;
    private InterstitialAd interstitialAd;

    public void adapterLoadAd(Context context, String adid, ADExtraData ext) {
        // A non-Activity context fails immediately with code -1, before any request is made.
        if (!(context instanceof Activity)) {
            callFailed(-1, "当前传入的context非activity");
            return;
        }
        interstitialLoader = new cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader((Activity) context, adid, new InterstitialAdListener() {

            public void handleAdLoaded(InterstitialAd ad) {
            }

            public void handleAdReady(InterstitialAd ad) {
                interstitialAd = ad;
                try {
                    // The price is the ecpm text parsed as an int. A parse failure or missing data
                    // reports success without a price.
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
            public void onAdReady(Object ad) {
                handleAdReady((InterstitialAd) ad);
            }

            @Override
            public void onAdLoaded(Object ad) {
                handleAdLoaded((InterstitialAd) ad);
            }
        });
        interstitialLoader.loadAd();
    }

    public void adapterBiddingResult(int rtype, ArrayList<Double> losses) {
        // 在广告竞价结果返回时调用该方法去通知平台
        // rtype 为 10009 时表示竞价成功
        if(null == interstitialAd){
            return;
        }
        if (rtype == 10009) {
            BiddingNotifier.sendWin(interstitialAd, losses);
        } else {
            // Any other rtype is passed on as the loss reason, together with the list of losing
            // prices.
            BiddingNotifier.sendLoss(interstitialAd, rtype, losses);
        }
    }

    /**
     * The Context argument is not used; the SDK ad is shown without a container.
     */
    public void adapterShow(Context activity) {
        if (null != interstitialAd) {
            interstitialAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    callClick();
                }
            });
            interstitialAd.showAd();
        }
    }

    public boolean hasExpired() {
        if (null != interstitialAd) {
            // 获取广告过期状态
            return !interstitialAd.isAdValid();
        }
        // With no ad stored, the ad counts as expired, so it will not be offered for showing.
        return true;
    }

    public void adapterRelease() {

    }
}
