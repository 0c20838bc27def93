/*
 * Forwards Mintegral new-interstitial (non-bid) events to the ADJg interstitial listener through
 * one InterstitialAdInfo2 that lives from campaign success until release. The receiveReported flag
 * links the two load stages. If the handler is already ready at campaign time, receive is sent
 * immediately; otherwise resource success sends receive and then ready. Later events are dropped
 * while the wrapper is null, and release detaches the listener before freeing the wrapper.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialAdInfo2;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Bridges the new-interstitial SDK callbacks to the interstitial listener. The ad wrapper is built
 * on campaign success and announced once, then or when resources finish loading.
 */
public class NewInterstitialAdapterListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements NewInterstitialListener {

    private MBNewInterstitialHandler newInterstitialHandler;
    private InterstitialAdInfo2 interstitialAd;
    /**
     * False until the first onAdReceive, and true from then on, including across repeated resource
     * callbacks.
     */
    private boolean receiveReported;

    public NewInterstitialAdapterListener(MBNewInterstitialHandler newInterstitialHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.newInterstitialHandler = newInterstitialHandler;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null) {
            return;
        }
        // A missing handler leaves the wrapper unset, so the resource stage will also report
        // failure -20110.
        if (newInterstitialHandler != null) {
            interstitialAd = new InterstitialAdInfo2(getPlatformPosId());
            interstitialAd.setAdapterAdInfo(newInterstitialHandler);
            // Receipt is announced early only if the handler is already ready; then
            // onResourceLoadSuccess does not announce it again.
            receiveReported = newInterstitialHandler.isReady();
            if (receiveReported) {
                getAdListener().onAdReceive(interstitialAd);
            }
        } else {
            onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // With no ADJg listener there is nobody to notify, so the callback returns without
        // reporting anything.
        if (getAdListener() == null) {
            return;
        }
        if (interstitialAd != null) {
            // onAdReceive, unless already sent, comes before onAdReady on this path.
            if (!receiveReported) {
                getAdListener().onAdReceive(interstitialAd);
            }
            receiveReported = true;
            getAdListener().onAdReady(interstitialAd);
        } else {
            // Reached when resources load without a prior successful campaign callback, for
            // example because the handler was null at that point.
            onAdFailed(-20110, "返回的广告数据为空");
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // Resource and show failures both go through onAdFailed with code -1 and the SDK text.
        onAdFailed(-1, s);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdExpose(interstitialAd);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdClose(interstitialAd);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    /**
     * Video completion, reward-close and end-card events are received but not forwarded.
     */
    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialAd == null) {
            return;
        }
        getAdListener().onAdClick(interstitialAd);
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void release() {
        // Base cleanup runs first. The handler then stops calling this instance, and only after
        // that is the wrapper released.
        super.release();
        if (newInterstitialHandler != null) {
            newInterstitialHandler.setInterstitialVideoListener(null);
            newInterstitialHandler = null;
        }
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }
}
