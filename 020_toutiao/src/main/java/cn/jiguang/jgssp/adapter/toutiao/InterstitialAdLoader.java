/*
 * Loads and shows a Toutiao full-screen video ad as an interstitial, optionally adding an
 * auto-close overlay. adapterLoadAd stores the request and waits on AdSdkManager's InitCallback.
 * success() then runs loadAd, which reads the showCloseView and closeTime extras and requests the
 * ad with the requested orientation. When showCloseView is set, adapterShow registers with
 * LifecycleManager to capture the ad's Activity as it is created, and onAdShow starts the overlay
 * on that Activity. releaseAutoClose unregisters the listener and finishes the captured Activity;
 * it runs from the overlay callbacks and from adapterRelease.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.ad.manager.LifecycleManager;
import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.AutoCloseHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;
import cn.jiguang.jgssp.util.ADSSPExtraUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;

public class InterstitialAdLoader extends ADInterstitialLoader implements InitCallback {

    private String codeId;
    private Context context;
    private ADExtraData extraData;
    private TTFullScreenVideoAd fullScreenAd;
    private int ecpm = 0;

    /**
     * Activity captured by the lifecycle listener. It is finished and cleared in releaseAutoClose.
     */
    private Activity activity;
    /**
     * Read from the extras at load time and false by default, in which case no lifecycle listener
     * or overlay is used.
     */
    private boolean showCloseView;
    /**
     * Countdown passed to AutoCloseHelper; it defaults to 0 when the extra is absent.
     */
    private int closeTime;

    private void loadAd(Context context, String codeId, final ADExtraData extraData) {

        TTAdNative adNative = AdSdkManager.getInstance().createNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }

        // These extras are read only after init succeeds, so a show before any load sees
        // showCloseView as false.
        showCloseView = ADSSPExtraUtil.getExtraMapValue(extraData, "showCloseView", false);
        closeTime = ADSSPExtraUtil.getExtraMapValue(extraData, "closeTime", 0);

        // Orientation 2 is passed through; every other screen orientation value falls back to 1.
        int orientation = 1;
        if (Configuration.ORIENTATION_LANDSCAPE == extraData.getScreenOrientation()) {
            orientation = 2;
        }
        // The express size is fixed at 500 x 500 rather than taken from the extras.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored even if null, and hasExpired then reports it as expired. The
                // price is parsed only while bidding.
                fullScreenAd = ad;
                if (isBid() && ad != null && ad.getMediaExtraInfo() != null) {
                    ecpm = BiddingHelper.parsePrice(ad.getMediaExtraInfo());
                }
                callSuccess(ecpm);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Both close and skip on the overlay release the lifecycle hook and finish the captured
     * Activity before reporting the close.
     */
    private void startAutoClose() {
        AutoCloseHelper.showAutoCloseView(activity, closeTime, new ADSSPAutoCloseView.AutoCloseListener() {
            @Override
            public void onClose() {
                releaseAutoClose();
                callClose();
            }

            @Override
            public void onSkip() {
                releaseAutoClose();
                callClose();
            }
        });
    }

    @Override
    public void adapterLoadAd(Context context, String codeId, final ADExtraData extraData) {

        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
            return;
        }

        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        AdSdkManager.getInstance().addInitCallback(this);
    }

    @Override
    public void success() {
        if (context != null && extraData != null) {
            loadAd(context, codeId, extraData);
        } else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    @Override
    public void fail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterShow(Context context) {

        // The listed Activity class names are watched, and onCreated stores whichever one starts.
        // Registration happens before showFullScreenVideoAd so the creation of the ad's Activity
        // is seen.
        if (showCloseView) {
            ArrayList<String> activityClassNameList = new ArrayList<>();
            activityClassNameList.add("com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity");
            activityClassNameList.add("com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity");
            activityClassNameList.add("com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity");
            activityClassNameList.add("com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoLandscapeActivity");
            activityClassNameList.add("com.byted.pangle.m.Stub_Standard_Portrait_Activity");
            activityClassNameList.add("com.byted.pangle.m.Stub_Standard_Landscape_Activity");
            LifecycleManager.getInstance().register(activityClassNameList, new LifecycleManager.LifecycleListener() {
                @Override
                public void onCreated(Activity activity) {
                    InterstitialAdLoader.this.activity = activity;
                }

                @Override
                public void onResumed(Activity activity) {

                }

                @Override
                public void onPaused(Activity activity) {

                }

                @Override
                public void onDestroyed(Activity activity) {

                }

            });
        }

        // Showing needs both a loaded ad and an Activity context; otherwise nothing is shown and
        // no callbacks fire.
        if (fullScreenAd != null && context instanceof Activity) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // The overlay starts on exposure, using the Activity captured in onCreated.
                    if (showCloseView) {
                        startAutoClose();
                    }
                    callExpose();
                }

                @Override
                public void onAdVideoBarClick() {
                    callClick();
                }

                @Override
                public void onAdClose() {
                    callClose();
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            fullScreenAd.showFullScreenVideoAd((Activity) context);
        }
    }

    @Override
    public boolean hasExpired() {

        // The ad counts as expired when there is no ad, no mediation manager, or the manager
        // reports it is not ready.
        return fullScreenAd == null || fullScreenAd.getMediationManager() == null || !fullScreenAd.getMediationManager().isReady();
    }

    @Override
    public void adapterRelease() {
        // Releases the overlay hook first, which also finishes any captured Activity. It then
        // drops the init callback and destroys the ad through its mediation manager.
        releaseAutoClose();
        AdSdkManager.getInstance().removeInitCallback(this);
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    /**
     * Always unregisters, and nulls activity after finishing it, so a second call finishes nothing
     * more.
     */
    public void releaseAutoClose() {
        LifecycleManager.getInstance().unRegister();
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

}
