/*
 * Loads and shows a full-screen splash ad through the ad SDK's KsLoadManager, and passes its
 * events on to the ADSplashLoader callbacks. adapterLoadAd stores the position ID and extra data,
 * then initAndLoad either requests at once or starts the shared KsInitializer with this loader as
 * its KsInitCallback. That initializer's onSuccess then triggers the request. A loaded ad is kept
 * in splashAd, which adapterShow, adapterBiddingResult and hasExpired all read, so showing only
 * does anything after callSuccess has fired.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.SplashAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.util.NumberParser;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;

public class SplashAdLoader extends ADSplashLoader implements KsInitCallback {
    private KsSplashScreenAd splashAd;
    /**
     * Set only in onSuccess. It lets later loads on the same loader go straight to load(), and it
     * stops a repeated onSuccess from sending a second request.
     */
    private boolean sdkInitialized;
    private String positionId;
    private ADExtraData extraData;

    private void initAndLoad(){
        if (sdkInitialized){
            load();
            return;
        }
        // Reached only until the first onSuccess arrives. The outcome comes back through onSuccess
        // or onFail on this object.
        KsInitializer.getInstance().reinitIfAppIdChanged();
        KsInitializer.getInstance().start(this);
    }

    private void load(){
        requestSplashAd();
    }

    private void requestSplashAd(){
        // A parsed value of 0 counts as a parse failure, so the load fails with -1 before any SDK
        // request is made.
        long position = NumberParser.parseLongSafely(positionId);
        if (position == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(position);
        // Only when the host disabled shake are both the shake and rotate triggers switched off.
        // Otherwise the scene carries no splash extra data.
        if (extraData != null && extraData.isAdShakeDisable()) {
            SplashAdExtraData adExtraData = new SplashAdExtraData();
            adExtraData.setDisableShakeStatus(true);
            adExtraData.setDisableRotateStatus(true);
            builder.setSplashExtraData(adExtraData);
        }
        KsScene adScene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(adScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                callFailed(code,message);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A null ad is reported as a failure with -20110 instead of a success, and
                // splashAd is not updated.
                if (ksSplashScreenAd != null){
                    splashAd = ksSplashScreenAd;
                    callSuccess(ksSplashScreenAd.getECPM());
                }else {
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });

    }

    @Override
    public void adapterRelease() {
    }



    @Override
    public void adapterShow(ViewGroup adContainer) {
        if (splashAd == null||adContainer==null){
            return;
        }
        // Clears the container first so that the splash view becomes its only content.
        adContainer.removeAllViews();
        View splashView = splashAd.getView(adContainer.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callClick();
            }

            @Override
            public void onAdShowError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onAdShowEnd() {
                callClose();
            }

            @Override
            public void onAdShowStart() {
                callExpose();
            }

            @Override
            public void onSkippedAd() {
                // A skip reports both skip and close, so the host sees the splash end the same way
                // as after onAdShowEnd.
                callSkip();
                callClose();
            }


            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        // The view fills the container in both directions.
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ADJgViewUtil.addAdViewToAdContainer(adContainer,splashView);
    }

    @Override
    public void adapterLoadAd(Context context, String positionId, ADExtraData extraData) {
        this.positionId = positionId;
        this.extraData = extraData;
        initAndLoad();
    }

    @Override
    public void onSuccess() {
        if (!sdkInitialized){
            sdkInitialized = true;
            load();
        }
    }

    @Override
    public void onFail(int code, String message) {
        callFailed(code,message);
    }


    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (splashAd==null){
            return;
        }
        // The bid result is applied through a wrapper around the loaded ad. With no ad loaded
        // there is nothing to report, hence the early return above.
        SplashAdWrapper wrapper = new SplashAdWrapper(splashAd);
        // 10009 marks a won bid
        if (code == 10009){
            EcpmUtils.applyBidPrice(wrapper,prices);
        }else {
            EcpmUtils.reportExposureFailure(wrapper,code,prices);
        }
    }

    @Override
    public boolean hasExpired() {
        // Counts as expired when nothing was loaded, or when the SDK reports the ad as no longer
        // enabled.
        return splashAd != null?!splashAd.isAdEnable():true;
    }
}
