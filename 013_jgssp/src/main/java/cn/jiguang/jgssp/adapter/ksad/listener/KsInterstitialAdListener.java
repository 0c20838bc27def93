/*
 * Receives the kwad SDK's interstitial load and interaction callbacks and relays them to the
 * caller's interstitial listener. Loading runs in one of two modes, chosen by whether loadCallback
 * is set. With a callback, a loaded ad is wrapped and handed to it, and errors go to it as
 * BidFailure. Without one, notifyAdReady runs at once. notifyAdReady, whether called here or
 * later, drops the callback and sends the receive and ready events. The adInfo field, set on load,
 * is shared state that each interaction callback checks before reporting, and release clears it.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.ksad.callback.BidCallback;
import cn.jiguang.jgssp.adapter.ksad.adinfo.KsInterstitialAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.InterstitialAdWrapper;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsInterstitialAdListener extends KsBaseAdListener<ADJgInterstitialAdListener> implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    /**
     * Built on a successful load only while a caller listener exists; while it is null, the click,
     * show and close relays stay silent.
     */
    private KsInterstitialAdInfo adInfo;
    private boolean muted;
    private BidCallback loadCallback;

    public KsInterstitialAdListener(String platformPosId, ADJgInterstitialAdListener listener, boolean muted, BidCallback loadCallback) {
        super(platformPosId, listener);
        this.muted = muted;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int i, String s) {
        // 存在加载回调时，错误交由回调处理
        if (null != loadCallback) {
            loadCallback.onAdError(new BidFailure(i, s));
        } else {

            onAdFailed(i, s);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        if (null == list || list.isEmpty()) {
            if (null != loadCallback){
                // A null or empty list is a failure with the same code and fixed message in both
                // modes, so the bidding path learns of it too.
                loadCallback.onAdError(new BidFailure(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        if (null != getAdListener()) {
            // Only the first ad of the list is used; the rest are not kept.
            KsInterstitialAd ksInterstitialAd = list.get(0);
            // Registering this object routes the SDK's later show, click and close events to the
            // methods below.
            ksInterstitialAd.setAdInteractionListener(this);
            adInfo = new KsInterstitialAdInfo(getPlatformPosId(), muted);
            adInfo.setAdapterAdInfo(ksInterstitialAd);
            if (null != loadCallback) {
                // In bidding mode the receive and ready events are not sent here; they wait for a
                // call to notifyAdReady.
                loadCallback.onAdLoaded(new InterstitialAdWrapper(ksInterstitialAd));
            } else {
                notifyAdReady();
            }

        }
    }

    public void notifyAdReady() {
        // Clearing the callback first means a later SDK error goes to onAdFailed instead of the
        // released callback.
        if (null != loadCallback) {
            loadCallback.release();
            loadCallback = null;
        }
        if (null != getAdListener()) {
            if (null != adInfo) {
                getAdListener().onAdReceive(adInfo);
                getAdListener().onAdReady(adInfo);
            } else {
                // Reached when notifyAdReady runs before a load has set adInfo, for example when
                // no caller listener existed at load time.
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void release() {
        // The base release runs first, then the info is released and nulled, so later interaction
        // callbacks see null and send nothing.
        super.release();
        if (null != adInfo) {
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public void onAdClicked() {
        // Events map one to one: click to onAdClick, show to onAdExpose, close to onAdClose; any
        // that arrive before a load or after release are dropped.
        if (null != getAdListener() && null != adInfo) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int i, int i1) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onAdShow() {
        if (null != getAdListener() && null != adInfo) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (null != getAdListener() && null != adInfo) {
            getAdListener().onAdClose(adInfo);
        }
    }
}
