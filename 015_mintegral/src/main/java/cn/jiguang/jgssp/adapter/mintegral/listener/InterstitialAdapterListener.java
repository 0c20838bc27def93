/*
 * Forwards Mintegral classic interstitial callbacks to the ADJg interstitial listener. A
 * successful load builds one InterstitialAdInfo around the handler and reports receive and ready
 * back to back, because this listener has no separate resource stage. Exposure, click and close
 * are forwarded only after that wrapper exists, and release detaches this listener from the
 * handler before freeing the wrapper.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;

public class InterstitialAdapterListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements InterstitialListener {

    private MBInterstitialHandler interstitialHandler;
    private InterstitialAdInfo interstitialAd;

    public InterstitialAdapterListener(MBInterstitialHandler interstitialHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.interstitialHandler = interstitialHandler;
    }

    @Override
    public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null) {
            return;
        }
        // Without a handler there is nothing to wrap, so the load is reported as failure -20110
        // instead of success.
        if (interstitialHandler != null) {
            interstitialAd = new InterstitialAdInfo(getPlatformPosId());
            interstitialAd.setAdapterAdInfo(interstitialHandler);
            getAdListener().onAdReceive(interstitialAd);
            // Receive always comes before ready, the same order the two-stage interstitial
            // listeners produce.
            getAdListener().onAdReady(interstitialAd);
        } else {
            onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
        // The SDK's message is passed through unchanged, with code -1.
        onAdFailed(-1, s);
    }

    @Override
    public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdExpose(interstitialAd);
    }

    @Override
    public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {

    }

    @Override
    public void onInterstitialClosed(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdClose(interstitialAd);
    }

    @Override
    public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdClick(interstitialAd);
    }

    @Override
    public void release() {
        // The handler's listener is cleared before the wrapper is released, so the SDK stops
        // calling this instance.
        super.release();
        if (interstitialHandler != null) {
            interstitialHandler.setInterstitialListener(null);
            interstitialHandler = null;
        }
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }
}
