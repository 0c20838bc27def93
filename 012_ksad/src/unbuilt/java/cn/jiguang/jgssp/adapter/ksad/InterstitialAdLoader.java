/*
 * Loads a single KsInterstitialAd and shows it full screen on an Activity. Loading follows the
 * same lazy-init path as the other loaders: a direct request once this instance has seen SDK init
 * succeed, otherwise a start through KsSdkInitializer that resumes in onSuccess. Mute and
 * orientation are read from the extra data at request time and kept in fields, because adapterShow
 * builds the play config from them later. The loaded ad is both shown and used to report the
 * bidding outcome.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.InterstitialAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsSdkInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.util.NumberParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends ADInterstitialLoader implements KsInitCallback {

    /**
     * Flips to true only on the first init success, so onSuccess requests at most once per loader.
     */
    private boolean sdkInited = false;
    private String posId;
    private ADExtraData extraData;
    private KsInterstitialAd interstitialAd;
    /**
     * Defaults to false, so with null extra data the ad is shown in portrait with sound.
     */
    private boolean landscape;
    private boolean muted;

    private void loadAfterInit() {
        if(sdkInited){
            requestInterstitialAd();
        } else{
            KsSdkInitializer.getInstance().reinitIfAppIdChanged();
            KsSdkInitializer.getInstance().start(this);
        }
    }

    private void requestInterstitialAd(){
        long realPosId = NumberParser.parseLongSafely(posId);
        // An unparseable position ID gives 0 and fails with code -1 without contacting the SDK.
        if(realPosId == 0){
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        // Extra data is optional here; without it, the mute and orientation fields keep their
        // previous values.
        if(null != extraData){
            muted = extraData.isMute();
            // orientation 2 means landscape
            landscape = Configuration.ORIENTATION_LANDSCAPE == extraData.getScreenOrientation();
        }
        // No adNum is set, and only the first returned ad is kept.
        KsScene scene = new KsScene.Builder(realPosId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                callFailed(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adLoadList) {
                if(adLoadList != null && adLoadList.size() > 0){
                    interstitialAd = adLoadList.get(0);
                    // The ad's ECPM becomes the bid price reported on success.
                    callSuccess(interstitialAd.getECPM());
                } else{
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });
    }

    @Override
    public void adapterShow(Context context) {
        // A null or non-Activity context returns silently, because showInterstitialAd takes an
        // Activity.
        if(null == context || !(context instanceof Activity)){
            return;
        }

        // Sound is the inverse of mute: for example, isMute true gives videoSoundEnable(false).
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(landscape)
                .videoSoundEnable(!muted)
                .build();
        // The listener is set right before showing, so click, exposure and close reach the base
        // loader; the video callbacks are ignored.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                callClick();
            }

            @Override
            public void onAdShow() {
                callExpose();
            }

            @Override
            public void onAdClosed() {
                callClose();
            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onSkippedAd() {

            }
        });
        interstitialAd.showInterstitialAd((Activity) context, videoPlayConfig);
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    @Override
    public void onSuccess() {
        if(!sdkInited){
            sdkInited = true;
            requestInterstitialAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> auctionPriceList) {
        // Without a loaded ad there is no price to apply or loss to report.
        if(null == interstitialAd){
            return;
        }
        // The wrapper adapts the ad to the shared EcpmUtils calls, which also take the auction
        // price list.
        InterstitialAdWrapper adWrapper = new InterstitialAdWrapper(interstitialAd);
        // 10009 marks a won bid
        if(code == 10009){
            EcpmUtils.applyBidPrice(adWrapper, auctionPriceList);
        } else{
            EcpmUtils.reportExposureFailure(adWrapper, code, auctionPriceList);
        }
    }

    @Override
    public void adapterRelease() {

    }
}
