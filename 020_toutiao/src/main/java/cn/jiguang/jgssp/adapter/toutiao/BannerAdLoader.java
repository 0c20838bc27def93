/*
 * Loads and shows a single Toutiao express banner ad. adapterLoadAd only stores the request and
 * registers the loader as an InitCallback with AdSdkManager. success() then runs loadAd, which
 * converts pixel sizes to density-scaled units and requests one ad. The loaded ad is held in
 * expressAd and shared by adapterShow, hasExpired, adapterBiddingResult and adapterRelease, so
 * those calls only act after a successful load. When bidding, the parsed price is kept in ecpm for
 * both the success report and the win notice.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader extends ADBannerLoader implements InitCallback {

    private String codeId;
    private Context context;
    private ADExtraData extraData;
    private TTNativeExpressAd expressAd;
    /**
     * Price parsed from the ad's media extra info when bidding. It stays 0 otherwise and is passed
     * to callSuccess either way.
     */
    private int ecpm = 0;

    private void loadAd(Context context, String codeId, final ADExtraData extraData) {

        // A null native factory is reported as failure code -1 and no request is made.
        TTAdNative adNative = AdSdkManager.getInstance().createNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Express sizes are divided by the initial density, so a 1080 x 270 px slot at density 3.0
        // becomes 360 x 90. The image size is passed in raw pixels.
        float initiallyDensity = ADJgSdk.getInstance().getInitiallyDensity();
        float converDrawWidth = (float) extraData.getAdWidth() / initiallyDensity;
        float converDrawHeight = (float) extraData.getAdHeight() / initiallyDensity;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(converDrawWidth, converDrawHeight)
                .setImageAcceptedSize(extraData.getAdWidth(), extraData.getAdHeight())
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // Only the first ad is used, matching the ad count of 1. A null or empty list
                // fails with code -20110.
                if (list != null && list.size() > 0) {
                    expressAd = list.get(0);
                    if (isBid() && expressAd != null && expressAd.getMediaExtraInfo() != null) {
                        ecpm = BiddingHelper.parsePrice(expressAd.getMediaExtraInfo());
                    }
                    callSuccess(ecpm);
                } else {
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });
    }

    @Override
    public void adapterLoadAd(Context context, String codeId, final ADExtraData extraData) {

        // Under isPreNougat() the request fails at once with the factory's unset code and skip
        // message, and no init callback is registered.
        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
            return;
        }

        // The request data is stored because loading happens later, in success(), when
        // AdSdkManager invokes this callback.
        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        AdSdkManager.getInstance().addInitCallback(this);
    }

    @Override
    public void success() {
        // Fails with code -1 if the callback arrives before adapterLoadAd has stored its inputs.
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
    public void adapterShow(ViewGroup container) {
        // Does nothing if no ad has loaded or the container is null. Otherwise the container is
        // cleared so the banner is its only child.
        if (expressAd != null && container != null) {
            container.removeAllViews();
            ADJgViewUtil.addAdViewToAdContainer(container, expressAd.getExpressAdView());

            // Dismiss, click and exposure are forwarded to the mediation layer; render results are
            // ignored.
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    callClose();
                }

                @Override
                public void onAdClicked(View view, int type) {
                    callClick();
                }

                @Override
                public void onAdShow(View view, int type) {
                    callExpose();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                }
            });

            // The dislike dialog needs an Activity, so it is wired only when the load context is
            // one. Choosing any dislike option closes the banner.
            if (context != null && context instanceof Activity) {
                expressAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean optional) {
                        callClose();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            // render() runs last, after every listener has been attached.
            expressAd.render();
        }
    }

    @Override
    public boolean hasExpired() {
        // The ad counts as expired when there is no ad, no mediation manager, or the manager
        // reports it is not ready.
        return expressAd == null || expressAd.getMediationManager() == null || !expressAd.getMediationManager().isReady();
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> rankList) {
        if (expressAd == null) {
            return;
        }
        // Only the exact value 10009 is treated as a win, which notifies with this adapter's own
        // ecpm. Any other value reports a loss with the supplier's price.
        if (code == 10009) {
            BiddingHelper.notifyWin(expressAd, rankList, ecpm);
        } else {
            BiddingHelper.notifyLoss(expressAd, code, rankList);
        }
    }

    @Override
    public void adapterRelease() {
        // Removes this loader from AdSdkManager's callbacks before destroying the ad.
        AdSdkManager.getInstance().removeInitCallback(this);
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

}
