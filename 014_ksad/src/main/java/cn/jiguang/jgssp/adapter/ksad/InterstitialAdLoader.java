/*
 * Loads and shows one interstitial ad. adapterLoadAd keeps the position id and extra data, and the
 * request runs at once if this instance has already seen init succeed, or else after KsInitializer
 * calls onSuccess. requestKsAd copies mute, orientation and the two close-button extras into
 * fields. adapterShow later reads them to choose between the self-closing KsInterstitialActivity
 * and the SDK's own show call. Both show paths forward click, show and close events, and
 * adapterBiddingResult reports the bid outcome for the loaded ad.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.ksad.autoclose.InterstitialListener;
import cn.jiguang.jgssp.adapter.ksad.autoclose.KsInterstitialActivity;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.InterstitialAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.support.LongParser;
import cn.jiguang.jgssp.util.ADSSPExtraUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends ADInterstitialLoader implements KsInitCallback {

    private String posId;
    private ADExtraData extraData;
    /**
     * Kept between loads and overwritten only when a request has non-null extraData.
     */
    private boolean muted ;
    private boolean landscape;
    private boolean showCloseView;//是否展示X按钮
    private int closeTime;//关闭按钮出现时间

    private KsInterstitialAd interstitialAd;

    private boolean sdkInitialized;//sdk是否初始化完成

    @Override
    public void adapterShow(Context context) {
        // Both conditions are needed: for example, showCloseView true with closeTime 0 uses
        // showDirectly, the same as showCloseView false.
        if (showCloseView && closeTime > 0) {
            showWithCloseActivity(context);
        } else {
            showDirectly(context);
        }

    }

    /**
     * 带自动关闭功能的Activity展示
     * @param context 上下文
     */
    private void showWithCloseActivity(Context context) {
        // Returns silently for a null context or when no ad is loaded, so no callback fires.
        if (context == null) {
            return;
        }

        if (interstitialAd == null) {
            return;
        }
        // showCloseView and closeTime are passed on to the activity, which reports events through
        // this listener instead of the SDK listener.
        KsInterstitialActivity.launch(context, interstitialAd, new InterstitialListener() {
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
        }, showCloseView, closeTime);
    }

    /**
     * 直接展示
     * @param context 上下文
     */
    private void showDirectly(Context context) {
        if (context == null) {
            return;
        }

        if (interstitialAd == null) {
            return;
        }

        // A context that is not an Activity ends here with no show and no failure callback.
        if (context instanceof Activity) {
            // Orientation and sound come from the last requestKsAd(). With no extraData ever given,
            // muted is false, so sound is on.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(landscape)
                    .videoSoundEnable(!muted)
                    .build();
            // Only click, show and close are forwarded; the dismiss, skip and video events are
            // ignored.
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
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    private void loadAfterInit() {
        if (sdkInitialized) {
            requestKsAd();
        } else {
            KsInitializer.getInstance().reinitIfAppIdChanged();
            KsInitializer.getInstance().start(this);
        }
    }

    private void requestKsAd() {
        long newPosId = LongParser.parseLong(posId);
        // A parsed value of 0 fails with code -1 before any request is made.
        if (newPosId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        // Unlike the banner and native loaders, a null extraData does not fail the load; mute and
        // orientation then keep the values from any earlier request.
        if (extraData != null) {
            muted = extraData.isMute();
            int orientation = extraData.getScreenOrientation();
            // Any orientation other than Configuration.ORIENTATION_LANDSCAPE, including an unset
            // one, yields portrait.
            landscape = (Configuration.ORIENTATION_LANDSCAPE == orientation);
        }

        // Both extras are read again on every request, with false and 0 passed as defaults, so a
        // later request can switch the show path back.
        showCloseView = ADSSPExtraUtil.getExtraMapValue(extraData, "showCloseView", false);
        closeTime = ADSSPExtraUtil.getExtraMapValue(extraData, "closeTime", 0);

        KsScene scene = new KsScene.Builder(newPosId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (list != null && list.size() > 0) {
                    interstitialAd = list.get(0);
                    // A list whose first entry is null fails with the same -20110 code as an empty
                    // list.
                    if (null != interstitialAd) {
                        callSuccess(interstitialAd.getECPM());
                    } else {
                        callFailed(-20110, "返回的广告数据为空");
                    }
                } else {
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });
    }

    @Override
    public void adapterRelease() {
        // posId and the cached show settings are kept; only the extra data and ad are dropped, so
        // show and bidding then return early.
        extraData = null;
        interstitialAd = null;
    }

    @Override
    public void onSuccess() {
        // Only the first success sends a request; later loads call requestKsAd from loadAfterInit.
        if (!sdkInitialized) {
            sdkInitialized = true;
            requestKsAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (null == interstitialAd) {
            return;
        }
        InterstitialAdWrapper bidWrap = new InterstitialAdWrapper(interstitialAd);
        // When code equals 10009 the prices go to applyBidPrice; any other code sends them, with
        // the code, to reportExposureFailure.
        if (code == 10009) {
            EcpmUtils.applyBidPrice(bidWrap, prices);
        } else {
            EcpmUtils.reportExposureFailure(bidWrap, code, prices);
        }
    }
}
