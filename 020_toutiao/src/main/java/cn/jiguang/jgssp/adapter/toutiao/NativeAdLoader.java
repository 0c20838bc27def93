/*
 * Loads Toutiao native ads in one of two modes: express ads wrapped as ExpressAdInfo, or feed ads
 * wrapped as FeedAdInfo. The two adapterLoad methods set expressMode, store the request and
 * register with AdSdkManager. success() then picks loadExpressAd or loadFeedAd by that flag. Each
 * ad that has media extra info gets an ecpm, parsed only while bidding, and the whole wrapper list
 * goes to callSuccess. adapterRelease unregisters the callback and releases both wrapper lists.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.toutiao.ad.ExpressAdInfo;
import cn.jiguang.jgssp.adapter.toutiao.ad.FeedAdInfo;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader implements InitCallback {

    private String codeId;
    private Context context;
    private ADExtraData extraData;
    /**
     * Set by whichever adapterLoad method ran last and read in success() to pick the loader.
     */
    private boolean expressMode;
    /**
     * Wrappers are appended on each load and released together in adapterRelease.
     */
    private List<ExpressAdInfo> expressAdInfos = new ArrayList<>();
    private List<FeedAdInfo> feedAdInfos = new ArrayList<>();

    private void loadExpressAd(final Context context, String codeId, final ADExtraData extraData) {

        // A null native factory is reported as failure code -1 and no request is made.
        TTAdNative adNative = AdSdkManager.getInstance().createNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Width is divided by the initial density, so 1080 px at density 3.0 gives 360. A height
        // of 0 or less is passed as 0 instead of being divided.
        float initiallyDensity = ADJgSdk.getInstance().getInitiallyDensity();
        final int adWidth = extraData.getAdWidth();
        final int adHeight = extraData.getAdHeight();
        float converDrawWidth = (float) adWidth / initiallyDensity;
        float converDrawHeight = adHeight <= 0 ? 0f : ((float) adHeight / initiallyDensity);
        // Asks for extraData.getAdCount() ads, with the image size fixed at 640 x 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(extraData.getAdCount())
                .setExpressViewAcceptedSize(converDrawWidth, converDrawHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TTNativeExpressAd expressAd = list.get(i);
                        // Each wrapper receives the raw pixel width and height, not the converted
                        // values used in the slot.
                        ExpressAdInfo expressAdInfo = new ExpressAdInfo(expressAd, context, adWidth, adHeight);
                        // Ads without media extra info are given no ecpm here. Ads with it get the
                        // parsed price while bidding and 0 otherwise.
                        if (expressAd != null && expressAd.getMediaExtraInfo() != null) {
                            int ecpm = 0;
                            if (isBid()) {
                                ecpm = BiddingHelper.parsePrice(expressAd.getMediaExtraInfo());
                            }
                            expressAdInfo.setEcpm(ecpm);
                        }
                        expressAdInfos.add(expressAdInfo);
                    }

                    callSuccess(expressAdInfos);
                }
            }
        });
    }

    private void loadFeedAd(Context context, String codeId, final ADExtraData extraData) {

        TTAdNative adNative = AdSdkManager.getInstance().createNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Feed slots set no express view size, only the fixed 640 x 320 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(extraData.getAdCount())
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TTFeedAd feedAd = list.get(i);
                        // Built from list.get(i), the same element as feedAd, so a null entry
                        // still gets a wrapper and is added to the list.
                        FeedAdInfo nativeAdInfo = new FeedAdInfo(list.get(i));
                        if (feedAd != null && feedAd.getMediaExtraInfo() != null) {
                            int ecpm = 0;
                            if (isBid()) {
                                ecpm = BiddingHelper.parsePrice(feedAd.getMediaExtraInfo());
                            }
                            nativeAdInfo.setEcpm(ecpm);
                        }
                        feedAdInfos.add(nativeAdInfo);
                    }
                    callSuccess(feedAdInfos);
                }
            }
        });
    }

    @Override
    public void adapterLoadExpressAd(Context context, String codeId, final ADExtraData extraData) {

        // Under isPreNougat() the request fails at once and no init callback is registered.
        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
            return;
        }

        // Same flow as adapterLoadNativeAd except for this flag, which makes success() call
        // loadExpressAd.
        expressMode = true;
        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        AdSdkManager.getInstance().addInitCallback(this);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String codeId, ADExtraData extraData) {

        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
            return;
        }

        expressMode = false;
        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        AdSdkManager.getInstance().addInitCallback(this);

    }

    @Override
    public void success() {
        // Fails with code -1 if the callback arrives before either load method has stored its
        // inputs.
        if (context != null && extraData != null) {
            if (expressMode) {
                loadExpressAd(context, codeId, extraData);
            } else {
                loadFeedAd(context, codeId, extraData);
            }
        } else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    @Override
    public void fail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterRelease() {
        AdSdkManager.getInstance().removeInitCallback(this);
        // Both lists are released because either mode may have filled its own list.
        ADJgAdUtil.releaseList(expressAdInfos);
        ADJgAdUtil.releaseList(feedAdInfos);
    }

}
