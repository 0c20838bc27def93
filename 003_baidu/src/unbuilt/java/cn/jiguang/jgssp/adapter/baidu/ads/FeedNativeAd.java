/*
 * Wraps feed native responses from the SDK's native manager as FeedNativeAdInfo objects and
 * reports them to the native listener. Loaded responses are capped at maxCount, bound to the
 * listener and kept in adInfos until release. Delivery and SDK failures are posted to the main
 * thread through mainHandler, which release clears and drops.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.info.FeedNativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeAd extends BaseAd<ADJgNativeAdListener> implements BaiduNativeManager.FeedAdListener {

    private final int maxCount;
    private final boolean videoEnabled;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the infos of the most recent load, since each load assigns a new list. release frees
     * them through ADJgAdUtil.releaseList.
     */
    private List<ADJgNativeAdInfo> adInfos;


    public FeedNativeAd(boolean videoEnabled, int maxCount, String platformPosId, ADJgNativeAdListener adListener) {
        super(platformPosId, adListener);
        // A maxCount of zero or less is treated as one.
        this.maxCount = Math.max(1, maxCount);
        this.videoEnabled = videoEnabled;
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNativeLoad(final List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            // An empty result fails right away with code -20110 and a fixed message, not through
            // the handler.
            onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        if (getAdListener() != null) {
            adInfos = new ArrayList<>();
            // The cap only trims the list: 2 responses with a maxCount of 4 still give 2 infos.
            int size = Math.min(list.size(), maxCount);
            for (int i = 0; i < size; i++) {
                FeedNativeAdInfo adInfo = new FeedNativeAdInfo(getPlatformPosId(), videoEnabled);
                adInfo.setAdapterAdInfo(list.get(i));
                // Each info carries the video flag and is bound to the same listener as this
                // loader.
                adInfo.setAdListener(getAdListener());
                adInfos.add(adInfo);
            }
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAdListener() != null) {
                            getAdListener().onAdReceive(adInfos);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onNativeFail(final int errorCode, final String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Both onNativeFail and onNoAd report code -1 and fold the SDK code and
                    // message into the text.
                    onAdFailed(-1, "errorCode : " + errorCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onNoAd(final int errorCode, final String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAdFailed(-1, "errorCode : " + errorCode + " errorMessage : " + message);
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
    public void release() {
        super.release();
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
        if (mainHandler != null) {
            // Cancels queued deliveries so that nothing reaches the listener after release.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
