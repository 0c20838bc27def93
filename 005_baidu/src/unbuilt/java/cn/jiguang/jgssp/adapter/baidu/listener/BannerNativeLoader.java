/*
 * Receives Baidu feed-ad load results for a banner slot and turns the first response into a
 * BaiduBannerAdInfo. When an AdLoadCallback is present it works in bidding mode: it reports a
 * NativeBid to the callback and waits for deliverResult to hand the stored banner to the listener.
 * Without a callback it posts deliverResult to the main thread itself. Failures go to the callback
 * when there is one, otherwise to onAdFailed. setSize must be called before loading, because the
 * size is read when the banner info is built.
 */
package cn.jiguang.jgssp.adapter.baidu.listener;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.BaiduBannerAdInfo;
import cn.jiguang.jgssp.adapter.baidu.bidresult.AdLoadCallback;
import cn.jiguang.jgssp.adapter.baidu.listener.bidding.BaiduAdError;
import cn.jiguang.jgssp.adapter.baidu.bidding.NativeBid;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.util.List;

public class BannerNativeLoader extends BaiduAdapterListener<ADJgBannerAdListener> implements BaiduNativeManager.FeedAdListener {
    /**
     * Main-looper handler used to post results and errors; if it is null, failure events are
     * dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private BaiduBannerAdInfo bannerInfo;
    /**
     * Non-null only in bidding mode; deliverResult releases and clears it, so later events take
     * the direct-listener path.
     */
    private AdLoadCallback loadCallback;

    public BannerNativeLoader(String platformPosId, ADJgBannerAdListener adListener, AdLoadCallback loadCallback) {
        super(platformPosId, adListener);
        this.loadCallback = loadCallback;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty list fails at once with code -20110, through the callback if present,
        // else straight to the listener.
        if (list == null || list.isEmpty()) {
            if (loadCallback != null) {
                loadCallback.onLoadFailed(new BaiduAdError(-20110, "返回的广告数据为空"));
                return;
            }
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }

        // With no listener nothing is built or reported, and bannerInfo stays null.
        if (getAdListener() != null) {
            // Only the first response is used; any extra responses in the list are ignored.
            NativeResponse response = list.get(0);
            bannerInfo = new BaiduBannerAdInfo(getPlatformPosId(), width, height);
            bannerInfo.setAdListener(getAdListener());
            bannerInfo.setAdapterAdInfo((XAdNativeResponse) response);
            if (loadCallback != null) {
                NativeBid ecpmInfo = new NativeBid(response);
                // The banner is given the same bid object that is reported to the callback.
                bannerInfo.applyBidPrice(ecpmInfo);
                loadCallback.onLoadSuccess(ecpmInfo);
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
        if (loadCallback != null) {
            loadCallback.release();
            loadCallback = null;
        }
        if (getAdListener() != null) {
            // bannerInfo is null when nothing was built, and that case is reported as the
            // empty-data failure.
            if (bannerInfo != null) {
                getAdListener().onAdReceive(bannerInfo);
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onNativeFail(int errorCode, String errorMessage, NativeResponse response) {
        // Posted to the main looper so that the failure reaches the callback or listener on the UI
        // thread.
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadCallback != null) {
                        loadCallback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
                    } else {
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
                    if (loadCallback != null) {
                        loadCallback.onLoadFailed(new BaiduAdError(errorCode, errorMessage));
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

}
