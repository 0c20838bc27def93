/*
 * Turns express native responses from the SDK's native manager into framework native ad infos and
 * hands them to the native listener on the main thread. A load wraps up to maxCount responses,
 * each bound to the same listener, and keeps the list for release. SDK failures are posted to the
 * main thread with code -1. release frees the infos and cancels pending posts.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.baidu.info.ExpressNativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeAd extends BaseAd<ADJgNativeAdListener> implements BaiduNativeManager.ExpressAdListener{

    private final int maxCount;
    private final boolean videoEnabled;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<ADJgNativeAdInfo> adInfos;

    public ExpressNativeAd(boolean videoEnabled, int maxCount, String platformPosId, ADJgNativeAdListener adListener) {
        super(platformPosId, adListener);
        // Counts below one are raised to one, so 0 or -3 becomes 1 and a non-empty load delivers
        // at least one ad.
        this.maxCount = Math.max(1, maxCount);
        this.videoEnabled = videoEnabled;
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNativeLoad(final List<ExpressResponse> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list fails at once on the calling thread with code -20110, without
            // going through the handler.
            onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        if (getAdListener() != null) {
            adInfos = new ArrayList<>();
            // Extra responses are dropped from the end: 5 responses with a maxCount of 3 give the
            // first 3 infos.
            int size = Math.min(list.size(), maxCount);
            for (int i = 0; i < size; i++) {
                ExpressNativeAdInfo adInfo = new ExpressNativeAdInfo(getPlatformPosId(), videoEnabled);
                adInfo.setAdapterAdInfo(list.get(i));
                adInfo.setAdListener(getAdListener());
                adInfos.add(adInfo);
            }
            if (mainHandler != null) {
                // The runnable checks the listener again because it runs later, and it reads the
                // adInfos field when it runs.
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
    public void onNoAd(final int errorCode, final String message) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The SDK's code and message survive only inside the text; the code reported
                    // to the listener is -1.
                    onAdFailed(-1, "errorCode : " + errorCode + " errorMessage : " + message);
                }
            });
        }
    }

    @Override
    public void onNativeFail(final int errorCode, final String message) {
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
            // Removing the queued runnables stops a pending receive or failure from reaching the
            // listener after release. Once the handler is null, later SDK callbacks post nothing.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
