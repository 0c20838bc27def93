/*
 * Turns a Baidu native feed load into a list of BaiduNativeAdInfo for an ADJgNativeAdListener.
 * onNativeLoad wraps at most maxCount responses and attaches the listener to each. When a
 * BidCallback is present, a NativeBidAd built from the first response goes to it and delivery
 * waits for deliverAds. Without one, deliverAds is posted to the main thread. Fail and no-ad
 * callbacks are posted too, going to the bid flow while bidding or to the listener with code -1.
 * release frees the infos and cancels anything still posted.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.NativeBidAd;
import cn.jiguang.jgssp.adapter.baidu.bid.BidCallback;
import cn.jiguang.jgssp.adapter.baidu.info.BaiduNativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeFeedAdapter extends BaiduBaseAdapter<ADJgNativeAdListener> implements BaiduNativeManager.FeedAdListener {
    /**
     * Clamped to at least 1, so a request for 0 or fewer ads still keeps one response.
     */
    private final int maxCount;
    private final boolean videoAutoPlay;
    /**
     * Filled only after a non-empty load while a listener is set; deliverAds hands it to the
     * listener.
     */
    private List<ADJgNativeAdInfo> adInfoList;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bidding mode while non-null; cleared in deliverAds.
     */
    private BidCallback callback;

    public BaiduNativeFeedAdapter(boolean videoAutoPlay, int maxCount, String platformPosId, ADJgNativeAdListener adListener, BidCallback callback) {
        super(platformPosId, adListener);
        this.maxCount = Math.max(1, maxCount);
        this.videoAutoPlay = videoAutoPlay;
        this.callback = callback;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // An empty or null list is reported directly on the calling thread; only the fail and
        // no-ad paths are posted.
        if (list == null || list.isEmpty()) {
            if (null != callback){
                callback.onBidError(new AdapterError(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        if (getAdListener() == null) {
            return;
        }
        //最多取maxCount条返回的广告
        this.adInfoList = new ArrayList<>();
        // Takes the smaller of the two counts, e.g. 4 responses with maxCount 1 give a single
        // info.
        int min = Math.min(list.size(), maxCount);
        for (int i = 0; i < min; i++) {
            ADJgBaseAdInfo adInfo = new BaiduNativeAdInfo(getPlatformPosId(), videoAutoPlay);
            adInfo.setAdapterAdInfo(list.get(i));
            adInfo.setAdListener(getAdListener());
            adInfoList.add((ADJgNativeAdInfo) adInfo);
        }

        if (null != callback) {
            // Only the first response is offered for the bid, whatever the number of infos
            // wrapped.
            NativeResponse response = list.get(0);
            callback.onBidSuccess(new NativeBidAd(response));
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
     * Clearing the bid callback first routes any later fail or no-ad callback to the listener. The
     * list is reported if it has entries; otherwise code -20110 is reported.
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
    public void onNativeFail(int code, String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onBidError(new AdapterError(code, message));
                    } else {
                        // The listener sees code -1 with the SDK code and message folded into the
                        // text; the bid flow keeps the SDK code.
                        onAdFailed(-1, "errorCode : " + code + " errorMessage : " + message);
                    }
                }
            });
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

        // Pending posts are removed so no delivery or failure runs after release. With the handler
        // nulled, later callbacks post nothing.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
