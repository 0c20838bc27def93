/*
 * Forwards Mintegral interstitial callbacks to an ADJg interstitial listener. A successful load
 * creates an InterstitialAdInfo that wraps the handler and reports it as both received and ready
 * at once. Show, click and close callbacks reuse that object and are ignored while it is null.
 * Load failures go through the base class onAdFailed with code -1. release unhooks the listener
 * from the handler and frees the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialAdInfo;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

public class MintegralInterstitialListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements InterstitialListener {

    private MBInterstitialHandler interstitialHandler;
    private InterstitialAdInfo adInfo;

    public MintegralInterstitialListener(MBInterstitialHandler interstitialHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.interstitialHandler = interstitialHandler;
    }

    @Override
    public void onInterstitialLoadSuccess(MBridgeIds ids) {
        if (getAdListener() != null && interstitialHandler != null) {
            // Receive and ready are both sent here, in that order, because this listener has no
            // separate resource-load callback.
            adInfo = new InterstitialAdInfo(getPlatformPosId());
            adInfo.setAdapterAdInfo(interstitialHandler);
            getAdListener().onAdReceive(adInfo);
            getAdListener().onAdReady(adInfo);

        }
    }

    @Override
    public void onInterstitialLoadFail(MBridgeIds ids, String errorMsg) {
        onAdFailed(-1,errorMsg);
    }

    @Override
    public void onInterstitialShowSuccess(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    /**
     * Show failures are not forwarded to the ADJg listener.
     */
    @Override
    public void onInterstitialShowFail(MBridgeIds ids, String errorMsg) {

    }

    @Override
    public void onInterstitialClosed(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onInterstitialAdClick(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        // Clears the handler's listener reference before the handler is dropped.
        if (interstitialHandler != null) {
            interstitialHandler.setInterstitialListener(null);
            interstitialHandler = null;
        }

        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
