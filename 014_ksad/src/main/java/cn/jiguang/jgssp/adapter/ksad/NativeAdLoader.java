/*
 * Loads feed ads in two forms through one request routine. adapterLoadExpressAd sets expressAd
 * true, and adapterLoadNativeAd sets it false and stores the context. Both then go through
 * loadAfterInit, which requests at once if init has already succeeded, or else waits for
 * KsInitializer's onSuccess or onFail. requestKsAd reads mute and the close-view extra, then calls
 * the config-feed loader for express ads or, given an Activity, the native loader for
 * self-rendered ads. Each returned ad is wrapped with its eCPM, and the list goes to callSuccess.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.adapter.loader.ADNativeLoader;
import cn.jiguang.jgssp.adapter.ksad.bean.ExpressFeedAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bean.KsNativeAdInfo;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.adapter.ksad.support.LongParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader implements KsInitCallback {

    private String posId;
    private ADExtraData extraData;
    private boolean muted ;
    /**
     * Set by the load method and read in requestKsAd(), so it must be assigned before
     * loadAfterInit().
     */
    private boolean expressAd;
    /**
     * Set only by the native path; the express path leaves whatever an earlier native load stored.
     */
    private Context context;
    /**
     * Not reset between requests, so it keeps its last value when the extra is absent or
     * unreadable.
     */
    private boolean showKsCloseView;

    private boolean sdkInitialized;//sdk是否初始化完成

    private void loadAfterInit() {
        if (sdkInitialized) {
            requestKsAd();
        } else {
            KsInitializer.getInstance().reinitIfAppIdChanged();
            KsInitializer.getInstance().start(this);
        }
    }

    /**
     * 广告加载
     */
    private void requestKsAd() {
        long newPosId = LongParser.parseLong(posId);
        if (newPosId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        if (extraData == null) {
            callFailed(-1, "ADExtraData is null");
            return;
        }

        muted = extraData.isMute();

        // A non-Boolean value throws ClassCastException, and a null value throws
        // NullPointerException on unboxing; both are caught, so the field keeps its prior value.
        if(extraData.getExtraMap() != null && extraData.getExtraMap().containsKey("isShowKsCloseView")){
            try {
                showKsCloseView = (Boolean) extraData.getExtraMap().get("isShowKsCloseView");
            }catch (Exception e){
                // 值类型不符时保持默认
            }
        }

        // The ad count is taken straight from extraData and passed to the SDK as given.
        KsScene scene = new KsScene.Builder(newPosId)
                .adNum(extraData.getAdCount())
                .build();

        if (expressAd) {
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    callFailed(i, s);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    List<ADNativeExpressInfo> nativeExpressInfos = new ArrayList<>();
                    // A null or empty list still ends in callSuccess, with an empty list, rather
                    // than a failure.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ExpressFeedAdInfo adWrapper = new ExpressFeedAdInfo(list.get(i), muted);
                            adWrapper.setShowClose(showKsCloseView);
                            adWrapper.setEcpm(list.get(i).getECPM());
                            nativeExpressInfos.add(adWrapper);
                        }
                    }
                    callSuccess(nativeExpressInfos);
                }
            });
        } else {
            // Self-rendered ads are built with the Activity, so any other context fails with -1
            // before a request is made.
            if (context instanceof Activity) {
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        callFailed(i, s);
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                        List<ADNativeInfo> nativeInfos = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                KsNativeAdInfo adWrapper = new KsNativeAdInfo((Activity) context, list.get(i), muted);
                                adWrapper.setEcpm(list.get(i).getECPM());
                                nativeInfos.add(adWrapper);
                            }
                        }

                        callSuccess(nativeInfos);
                    }
                });
            } else {
                callFailed(-1, "请传入activity");
            }
        }
    }

    @Override
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData extraData) {
        expressAd = true;
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    @Override
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData extraData) {
        expressAd = false;
        this.posId = posId;
        this.extraData = extraData;
        this.context = context;

        loadAfterInit();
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
}
