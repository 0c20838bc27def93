/*
 * Bridges a Baidu splash ad to the ADJg splash listener. setSplashAd must be called before
 * onADLoaded, which builds the SplashAdInfo that the expose, click and close events reuse. While a
 * bid callback is present, load results go to it, and the listener waits for notifyAdReceive,
 * which drops the callback. A landing-page close is posted to the main thread and reported as a
 * skip followed by a close.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.baidu.bidding.AdapterError;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.SplashBidAd;
import cn.jiguang.jgssp.adapter.baidu.info.SplashAdInfo;
import cn.jiguang.jgssp.adapter.baidu.callback.BidResultCallback;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * Forwards Baidu splash events to the ADJg listener. While a BidResultCallback is set, load results
 * go to it, and the listener waits for notifyAdReceive.
 */
public class BaiduSplashAdapter extends BaiduBaseAdapter<ADJgSplashAdListener> implements SplashInteractionListener {

    private SplashAdInfo splashAdInfo;

    private Handler handler = new Handler(Looper.getMainLooper());

    private SplashAd splashAd;

    private BidResultCallback callback;

    public BaiduSplashAdapter(String platformPosId,
                              ADJgSplashAdListener adSuyiAdapterListener,
                              BidResultCallback callback) {
        super(platformPosId, adSuyiAdapterListener);
        this.callback = callback;
    }

    public void setSplashAd(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onADLoaded() {
        // A missing ad object fails the load with -20110. The failure goes to the bid callback
        // during bidding, or to the listener otherwise.
        if (this.splashAd == null) {
            if (callback != null) {
                callback.onBidError(new AdapterError(-20110, "返回的广告数据为空"));
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
            return;
        }

        if (getAdListener() != null) {

            // The info is built only when a listener exists. With no listener, every later event
            // finds it null and is dropped.
            splashAdInfo = new SplashAdInfo(getPlatformPosId());
            splashAdInfo.setAdapterAdInfo(splashAd);

            if (callback != null) {
                callback.onBidSuccess(new SplashBidAd(splashAd));
            } else {
                notifyAdReceive();
            }
        }
    }

    public void notifyAdReceive() {
        // Clearing the callback ends bidding mode, so later onAdFailed calls reach the listener.
        if (callback != null) {
            callback.release();
            callback = null;
        }
        if (getAdListener() != null) {
            if (splashAdInfo != null) {
                getAdListener().onAdReceive(splashAdInfo);
            } else {
                // This is reached when notifyAdReceive runs before any successful load, so the
                // listener gets the -20110 failure instead.
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onAdPresent() {
        if (getAdListener() != null && splashAdInfo != null) {
            getAdListener().onAdExpose(splashAdInfo);
        }
    }

    @Override
    public void onAdDismissed() {
        if (getAdListener() != null && splashAdInfo != null) {
            getAdListener().onAdClose(splashAdInfo);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // Baidu gives only a reason text, so code -1 is used on both paths.
        if (callback != null) {
            callback.onBidError(new AdapterError(-1, reason));
        } else {
            onAdFailed(-1, reason);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null && splashAdInfo != null) {
            getAdListener().onAdClick(splashAdInfo);
        }
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onLpClosed() {
        if (handler != null) {
            // Posting to the main looper runs the listener calls on the UI thread. If the post has
            // not run yet, release removes it, and after release the null handler means nothing is
            // posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null && splashAdInfo != null) {
                        getAdListener().onAdSkip(splashAdInfo);
                        // The listener sees the skip first and then the close.
                        getAdListener().onAdClose(splashAdInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void release() {
        super.release();
        if (splashAdInfo != null) {
            splashAdInfo.release();
            splashAdInfo = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
