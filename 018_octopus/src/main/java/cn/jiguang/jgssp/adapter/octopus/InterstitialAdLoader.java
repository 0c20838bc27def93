/*
 * Loads a full-screen interstitial through the Octopus InterstitialAd and forwards its load,
 * exposure, close and click callbacks to the base loader. Once loaded, the ad is shown into an
 * Activity; bidding results go to BiddingNotifier and release destroys the ad object.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.octopus.bidding.BiddingNotifier;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import java.util.ArrayList;

public class InterstitialAdLoader extends ADInterstitialLoader {

    private InterstitialAd interstitialAd;

    @Override
    public void adapterLoadAd(Context context, String platformPosId, final ADExtraData extraData) {
        interstitialAd = new InterstitialAd(context, platformPosId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

                // If the load callback runs before the constructor has assigned interstitialAd, no
                // success is reported at all, unlike the banner loader, which falls back to an
                // unpriced success.
                if(interstitialAd != null){
                    callSuccess(interstitialAd.getPrice());
                }
            }

            @Override
            public void onAdCacheLoaded(boolean b) {

            }

            @Override
            public void onAdShown() {

                callExpose();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                callFailed(i, "没有广告填充，详情请查询错误码");
            }

            @Override
            public void onAdClosed() {

                callClose();
            }

            @Override
            public void onAdClicked() {

                callClick();
            }
        });
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }

    @Override
    public void adapterShow(Context context) {

        // A null context also fails this instanceof test, so it is reported as failure -1 rather
        // than ignored.
        if (!(context instanceof Activity)) {
            callFailed(-1, "当前传入的非Activity");
            return;
        }
        // A show before load has created the ad is ignored without any callback.
        if (interstitialAd == null || context == null) {
            return;
        }
        interstitialAd.show((Activity) context);
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        if(interstitialAd == null){
            return;
        }

        // status 10009 reports the winning price, any other status a loss
        if(status == 10009){
            BiddingNotifier.reportWinPrice(interstitialAd,prices);
        }else{
            BiddingNotifier.reportLossPrice(interstitialAd,status,prices);
        }
    }

    @Override
    public void adapterRelease() {
        if (interstitialAd == null)  return;

        interstitialAd.destroy();
    }
}
