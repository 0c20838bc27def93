/*
 * Turns a Baidu express feed load into a list of BaiduExpressAdInfo for an ADJgNativeAdListener.
 * onNativeLoad wraps up to maxCount responses, each tied to the listener. With a BidCallback it
 * bids using only the first response and waits for deliverAds; otherwise it posts deliverAds to
 * the main thread. No-ad and failure callbacks are also posted to the main thread. They go to the
 * bid flow while callback is set, or to the listener with code -1. release frees the infos and
 * cancels posted work.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.ExpressBidAd;
import cn.jiguang.jgssp.adapter.baidu.bid.BidCallback;
import cn.jiguang.jgssp.adapter.baidu.info.BaiduExpressAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeExpressAdapter extends BaiduBaseAdapter<ADJgNativeAdListener> implements BaiduNativeManager.ExpressAdListener {
    private final boolean videoAutoPlay;
    /**
     * At least 1: a requested count of 0 or below becomes 1.
     */
    private final int maxCount;
    /**
     * Built only on a non-empty load while a listener is present; deliverAds reports it.
     */
    private List<ADJgNativeAdInfo> adInfoList;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null means bidding mode; deliverAds releases and clears it.
     */
    private BidCallback callback;

    public BaiduNativeExpressAdapter(boolean videoAutoPlay, int maxCount, String platformPosId, ADJgNativeAdListener adListener, BidCallback callback) {
        super(platformPosId, adListener);
        this.maxCount = Math.max(1, maxCount);
        this.videoAutoPlay = videoAutoPlay;
        this.callback = callback;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // Empty results are reported on the calling thread, unlike the posted failures below.
        if (list == null || list.isEmpty()) {
            if (null != callback) {
                callback.onBidError(new AdapterError(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        if (getAdListener() == null) {
            return;
        }
        //最多取maxCount条返回的广告
        this.adInfoList = new ArrayList<>();
        // For example, 5 responses with maxCount 3 give 3 infos, and 2 responses with maxCount 3
        // give 2.
        int min = Math.min(list.size(), maxCount);
        for (int i = 0; i < min; i++) {
            ADJgBaseAdInfo adInfo = new BaiduExpressAdInfo(getPlatformPosId(), videoAutoPlay);
            adInfo.setAdapterAdInfo(list.get(i));
            adInfo.setAdListener(getAdListener());
            adInfoList.add((ADJgNativeAdInfo) adInfo);
        }
        if (null != callback) {
            // The bid is built from the first response alone, even when several infos were
            // wrapped.
            ExpressResponse response = list.get(0);
            callback.onBidSuccess(new ExpressBidAd(response));
        } else {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverAds();
                    }
                });
            }
        }
    }

    /**
     * Releases and clears the bid callback, so later no-ad or failure callbacks go to the
     * listener. Then it reports the wrapped list, or code -20110 if none was built.
     */
    public void deliverAds() {
        if (null != callback) {
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            if (adInfoList != null && !adInfoList.isEmpty()) {
                getAdListener().onAdReceive(adInfoList);
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onNoAd(int code, String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onBidError(new AdapterError(code, message));
                    } else {
                        // Outside bidding, the SDK code survives only in the message text and the
                        // reported code is -1. The bid flow receives the original code.
                        onAdFailed(-1, "errorCode : " + code + " errorMessage : " + message);
                    }

                }
            });
        }
    }

    @Override
    public void onNativeFail(int code, String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onBidError(new AdapterError(code, message));
                    } else {
                        onAdFailed(-1, "errorCode : " + code + " errorMessage : " + message);
                    }
                }
            });
        }
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void release() {
        super.release();
        ADJgAdUtil.releaseList(adInfoList);
        adInfoList = null;
        // Removing pending messages keeps a posted delivery or failure from running after release.
        // Nulling the handler makes later SDK callbacks post nothing.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
