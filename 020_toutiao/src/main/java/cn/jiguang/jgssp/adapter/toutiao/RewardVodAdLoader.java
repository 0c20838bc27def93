/*
 * Adapts the Pangle (穿山甲) reward-video ad to the ADRewardLoader contract. adapterLoadAd stores the
 * request and registers this loader with AdSdkManager as an InitCallback; success() then runs
 * loadAd from the stored fields, and fail() reports the error. The loaded TTRewardVideoAd is
 * shared by adapterShow, hasExpired, adapterRelease and adapterBiddingResult, so all of them do
 * nothing useful until onRewardVideoAdLoad has stored it. In bidding mode the price parsed at load
 * time is kept in bidPrice and later passed back on a win.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * title:RewardVodAdLoader
 * desc:穿山甲SDK 激励视频广告适配
 */
public class RewardVodAdLoader extends ADRewardLoader implements InitCallback {
    /**
     * Request fields set by adapterLoadAd and read only when success() arrives; success() fails
     * the request if context or extraData is still null.
     */
    private Context context;
    private String posId;
    private ADExtraData extraData;

    /**
     * Set only by the load callback; a null value makes show, bidding and release no-ops and
     * hasExpired return true.
     */
    private TTRewardVideoAd ttRewardVideoAd;

    /**
     * Stays 0 unless a bid-mode load parses a price, so non-bid loads report 0 to callSuccess.
     */
    private int bidPrice = 0;

    private void loadAd(Context context, String posId, ADExtraData extra) {
        TTAdNative mTTAdNative = AdSdkManager.getInstance().getTTAdNative(context);
        if (null == mTTAdNative) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }
        // Empty defaults are sent in the slot when no extra data is given.
        String userId = "";
        String extraStr = "";
        if (null != extra) {
            userId = extra.getRewardUserId();
            extraStr = extra.getRewardCustom();
        }
        // The slot size is the full display: pixels for the image size and pixels divided by
        // density for the express size, e.g. 1080 px at density 3.0 gives 360 dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        // Orientation defaults to 1; only an extra value of exactly 2 switches it, any other value
        // stays 1.
        int orientation = 1;
        if (Configuration.ORIENTATION_LANDSCAPE == extra.getScreenOrientation()) {
            orientation = 2;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density, height / density)
                .setImageAcceptedSize(width, height)
                .setUserID(userId)
                .setMediaExtra(extraStr)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callFailed(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored before reporting success, and success is reported even if the
                // ad is null.
                ttRewardVideoAd = ad;
                // The price is parsed only in bidding mode and only when the SDK supplied media
                // extra info.
                if (isBid() && ttRewardVideoAd != null) {
                    Map<String, Object> mediaExtraInfo = ttRewardVideoAd.getMediaExtraInfo();
                    if (ttRewardVideoAd.getMediaExtraInfo() != null) {
                        bidPrice = BiddingHelper.parsePrice(mediaExtraInfo);
                    }
                }
                callSuccess(bidPrice);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Only the ad-carrying cache callback forwards the cached event; the no-argument
                // overload does nothing.
                callVideoCache();
            }
        });
    }

    @Override
    public void adapterLoadAd(Context mContext, String unionId, ADExtraData extraData) {
        // Pre-Nougat devices are refused at once without registering, so success() is never
        // reached for them.
        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
        } else {
            this.context = mContext;
            this.posId = unionId;
            this.extraData = extraData;
            // Registration is the step that leads to success() or fail(); the fields above must be
            // set first because success() reads them.
            AdSdkManager.getInstance().register(this);
        }
    }

    @Override
    public void success() {
        // Guards against a success() that arrives without a stored request.
        if (null == context || null == extraData) {
            callFailed(-1, "广告请求配置异常");
            return;
        }
        loadAd(context, posId, extraData);
    }

    @Override
    public void fail(int code, String message) {
        callFailed(code, message);
    }

    @Override
    public void adapterShow(Context context) {
        // Showing needs a loaded ad and an Activity context; otherwise the call returns silently
        // with no callback.
        if (ttRewardVideoAd == null || !(context instanceof Activity)) {
            return;
        }
        // The interaction listener is attached before showRewardVideoAd so the first show event is
        // not missed.
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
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
                callVideoComplete();
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The reward map is built only when a listener exists; its keys are isRewardValid,
                // rewardType and extraInfo, with the SDK Bundle passed through unchanged.
                if (null != getAdListener()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("isRewardValid", isRewardValid);
                    map.put("rewardType", rewardType);
                    map.put("extraInfo", extraInfo);
                    callReward(map);
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ttRewardVideoAd.showRewardVideoAd((Activity) context);
    }

    @Override
    public boolean hasExpired() {
        // Counts the ad as expired when there is no ad, no mediation manager, or the manager
        // reports it is not ready.
        return ttRewardVideoAd == null || ttRewardVideoAd.getMediationManager() == null
                || (!ttRewardVideoAd.getMediationManager().isReady());
    }

    @Override
    public void adapterRelease() {
        // Unregisters first so this loader gets no further init callbacks, then destroys the ad's
        // mediation manager if one exists.
        AdSdkManager.getInstance().unregister(this);
        if (ttRewardVideoAd != null && ttRewardVideoAd.getMediationManager() != null) {
            ttRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        if (ttRewardVideoAd == null) {
            return;
        }
        // Status 10009 is treated as a win and gets the stored bidPrice; every other status is
        // passed to the loss notice as-is.
        if (status == 10009) {
            // 通知竞胜
            BiddingHelper.notifyWin(ttRewardVideoAd, prices, bidPrice);
        } else {
            // 通知竞败
            BiddingHelper.notifyLoss(ttRewardVideoAd, status, prices);
        }
    }
}
