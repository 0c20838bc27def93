/*
 * Turns Baidu express-ad load results into ExpressNativeAdInfo wrappers handed to the framework's
 * native listener. onNativeLoad keeps at most maxCount responses. With an AdLoadCallback it
 * reports an ExpressBid for the first response and waits for an outside call to deliverResult;
 * otherwise it posts deliverResult to the main looper itself. Errors from onNoAd and onNativeFail
 * are posted too, and they go to the callback while one is held, else to onAdFailed with code -1.
 * release frees the wrappers and removes pending posts.
 */
package cn.jiguang.jgssp.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.ExpressNativeAdInfo;
import cn.jiguang.jgssp.adapter.baidu.bidresult.AdLoadCallback;
import cn.jiguang.jgssp.adapter.baidu.listener.bidding.BaiduAdError;
import cn.jiguang.jgssp.adapter.baidu.bidding.ExpressBid;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeListener extends BaiduAdapterListener<ADJgNativeAdListener> implements BaiduNativeManager.ExpressAdListener {
    private final boolean videoEnabled;
    private final int maxCount;
    private List<ADJgNativeAdInfo> adInfos;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held only while a bid is pending; deliverResult releases and nulls it, so errors posted
     * later reach the listener instead.
     */
    private AdLoadCallback callback;

    public ExpressNativeListener(boolean videoEnabled, int maxCount, String platformPosId, ADJgNativeAdListener adListener, AdLoadCallback callback) {
        super(platformPosId, adListener);
        // Clamped to at least 1, so a request for 0 still keeps one response.
        this.maxCount = Math.max(1, maxCount);
        this.videoEnabled = videoEnabled;
        this.callback = callback;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null or empty list is an immediate failure with code -20110. It is not posted, and it
        // goes to the callback if one exists.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadFailed(new BaiduAdError(-20110, "返回的广告数据为空"));
                return;
            }
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }

        // Without a listener no wrappers are built, so a later deliverResult reports the
        // empty-data failure.
        if (getAdListener() != null) {
            adInfos = new ArrayList<>();
            // For example, 4 responses with maxCount 2 yield two wrappers; the rest are dropped.
            int min = Math.min(list.size(), maxCount);
            for (int i = 0; i < min; i++) {
                ExpressNativeAdInfo adInfo = new ExpressNativeAdInfo(getPlatformPosId(), videoEnabled);
                adInfo.setAdapterAdInfo(list.get(i));
                adInfo.setAdListener(getAdListener());
                adInfos.add(adInfo);
            }
            if (callback != null) {
                ExpressResponse response = list.get(0);
                // Only the first response is priced.
                ExpressBid ecpmInfo = new ExpressBid(response);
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
        if (callback != null) {
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            // onNativeLoad always builds at least one wrapper when it has a listener, so null is
            // the case that reaches the failure branch.
            if (adInfos != null && !adInfos.isEmpty()) {
                getAdListener().onAdReceive(adInfos);
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }


    @Override
    public void onNoAd(int errorCode, String errorMessage, ExpressResponse response) {
        // If release has already nulled the handler, the error is dropped.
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
    public void onNativeFail(int errorCode, String errorMessage, ExpressResponse response) {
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
    public void onLpClosed() {

    }

    @Override
    public void release() {
        super.release();
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
