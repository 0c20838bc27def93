/*
 * Connects the kwad SDK's splash load and show callbacks to the caller's splash listener. A
 * successful load builds adInfo, passing this object into it. It then either hands a
 * SplashAdWrapper to loadCallback or calls notifyAdReady at once. notifyAdReady sends the receive
 * event and drops the callback. Show, click, skip and end callbacks report only once adInfo
 * exists. A skip, a normal end and a show error with adInfo present each send onAdClose.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.ksad.callback.BidCallback;
import cn.jiguang.jgssp.adapter.ksad.adinfo.KsSplashAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.SplashAdWrapper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAdListener extends KsBaseAdListener<ADJgSplashAdListener> implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    private KsSplashAdInfo adInfo;

    private BidCallback loadCallback;

    public KsSplashAdListener(String platformPosId, ADJgSplashAdListener listener, BidCallback loadCallback) {
        super(platformPosId, listener);
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int i, String s) {
        // While bidding, load errors go to the callback as BidFailure; after notifyAdReady has
        // cleared it, or without one, they go to onAdFailed.
        if (loadCallback != null) {
            loadCallback.onAdError(new BidFailure(i, s));
        } else {
            onAdFailed(i, s);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (null == ksSplashScreenAd) {
            if (null != loadCallback) {
                // A null splash ad is a failure with the same code and fixed message in both
                // modes.
                loadCallback.onAdError(new BidFailure(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }

            return;
        }
        if (null != getAdListener()) {
            // Unlike the other formats, the info is built with this listener rather than with the
            // caller's listener.
            adInfo = new KsSplashAdInfo(getPlatformPosId(), this);
            adInfo.setAdapterAdInfo(ksSplashScreenAd);
            if (null != loadCallback) {
                // The receive event is held back until notifyAdReady is called.
                loadCallback.onAdLoaded(new SplashAdWrapper(ksSplashScreenAd));
            } else {
                notifyAdReady();
            }
        }
    }

    public void notifyAdReady() {
        if (null != loadCallback) {
            // Releasing and clearing the callback first sends later SDK errors through onAdFailed
            // instead of the released callback.
            loadCallback.release();
            loadCallback = null;
        }
        if (null != getAdListener()) {
            if (null != adInfo) {
                // Unlike the interstitial path, only onAdReceive is sent here; no ready event
                // follows.
                getAdListener().onAdReceive(adInfo);

            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onAdShowError(int i, String s) {

        // With no adInfo, the show error goes through the inherited failure path like a load
        // failure, and no close event is sent.
        if (null == adInfo) {
            super.onAdFailed(i, s);
            return;
        }
        if (null != getAdListener()) {
            // With adInfo present, the caller first gets the error and then a close, just as a
            // close follows a skip or a normal end.
            getAdListener().onAdFailed(new ADJgError(i, s));
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdShowStart() {
        if (null != getAdListener() && null != adInfo) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onSkippedAd() {
        if (null != getAdListener() && null != adInfo) {
            // Skip is always followed by close, so a caller that reacts only to onAdClose still
            // sees a skipped splash finish.
            getAdListener().onAdSkip(adInfo);
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (null != getAdListener() && null != adInfo) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdShowEnd() {
        if (null != getAdListener() && null != adInfo) {
            // A normal end sends only close, with no skip event before it.
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        // Nulling adInfo also stops event relaying, since each interaction callback checks it for
        // null.
        if(null != adInfo){
            adInfo.release();
            adInfo = null;
        }
    }
}
