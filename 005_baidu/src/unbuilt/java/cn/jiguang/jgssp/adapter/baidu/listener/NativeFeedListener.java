/*
 * Converts a Baidu feed-ad load into a list of NativeAdInfo wrappers for the framework's native
 * listener. onNativeLoad wraps up to maxCount responses. In bidding mode it reports a NativeBid
 * built from the first response to the AdLoadCallback, leaving deliverResult to be called later.
 * Without a callback it posts deliverResult to the main thread. Failure callbacks are also posted,
 * and they go to the callback when one is held, else to onAdFailed. release frees the wrappers and
 * cancels pending posts.
 */
package cn.jiguang.jgssp.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.NativeAdInfo;
import cn.jiguang.jgssp.adapter.baidu.bidresult.AdLoadCallback;
import cn.jiguang.jgssp.adapter.baidu.listener.bidding.BaiduAdError;
import cn.jiguang.jgssp.adapter.baidu.bidding.NativeBid;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedListener extends BaiduAdapterListener<ADJgNativeAdListener> implements BaiduNativeManager.FeedAdListener {
    private final boolean videoEnabled;
    /**
     * Always at least 1: a requested count of 0 or less becomes 1.
     */
    private final int maxCount;
    private List<ADJgNativeAdInfo> adInfos;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AdLoadCallback callback;

    public NativeFeedListener(boolean videoEnabled, int maxCount, String platformPosId, ADJgNativeAdListener adListener, AdLoadCallback callback) {
        super(platformPosId, adListener);
        this.maxCount = Math.max(1, maxCount);
        this.videoEnabled = videoEnabled;
        this.callback = callback;
    }


    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadFailed(new BaiduAdError(-20110, "返回的广告数据为空"));
                return;
            }
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }

        if (getAdListener() != null) {
            adInfos = new ArrayList<>();
            // Caps the wrappers at maxCount. For example, 5 responses with maxCount 3 give three
            // wrappers, and 2 responses with maxCount 3 give two.
            int min = Math.min(list.size(), maxCount);
            for (int i = 0; i < min; i++) {
                NativeAdInfo adInfo = new NativeAdInfo(getPlatformPosId(), videoEnabled);
                adInfo.setAdapterAdInfo(list.get(i));
                adInfo.setAdListener(getAdListener());
                adInfos.add(adInfo);
            }
            if (callback != null) {
                // The bid price comes from the first response alone, even when several wrappers
                // were built.
                NativeResponse response = list.get(0);
                NativeBid ecpmInfo = new NativeBid(response);
                callback.onLoadSuccess(ecpmInfo);
            } else {
                if (handler != null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverResult();
                        }
                    });
            }
        }
    }

    public void deliverResult() {
        // Releasing and clearing the callback first means failures posted later take the listener
        // path instead of the bidder.
        if (callback != null) {
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            // A null list means onNativeLoad built no wrappers, for example because there was no
            // listener at the time; this is reported as the empty-data failure with code -20110.
            if (adInfos != null && !adInfos.isEmpty()) {
                getAdListener().onAdReceive(adInfos);
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onNativeFail(int errorCode, String errorMessage, NativeResponse response) {
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
                    } else {
                        // The platform code is folded into the message, and the listener receives
                        // code -1.
                        onAdFailed(-1, "errorCode : " + errorCode + " errorMessage : " + errorMessage);
                    }
                }
            });
    }

    @Override
    public void onNoAd(int errorCode, String errorMessage, NativeResponse response) {
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
                    } else {
                        onAdFailed(-1, "errorCode : " + errorCode + " errorMessage : " + errorMessage);
                    }
                }
            });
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
        // Frees every wrapper before dropping the list reference.
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
