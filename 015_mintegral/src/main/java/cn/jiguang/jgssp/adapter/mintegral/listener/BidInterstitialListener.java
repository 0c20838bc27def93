/*
 * Translates Mintegral bidding new-interstitial callbacks into ADJg interstitial listener events.
 * onLoadCampaignSuccess wraps the bid handler in an InterstitialBidAdInfo, and
 * onResourceLoadSuccess then reports it ready. The receiveReported flag, shared by those two
 * callbacks, limits onAdReceive to one call, whichever of them sees the ad ready first. Show,
 * click and close callbacks are forwarded only once the wrapper exists, and release detaches this
 * listener from the handler and frees the wrapper.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialBidAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class BidInterstitialListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements NewInterstitialListener {

    private MBBidInterstitialVideoHandler interstitialVideoHandler;
    private InterstitialBidAdInfo bidInterstitialAd;
    /**
     * True once onAdReceive has been sent for the current wrapper; both load callbacks set it.
     */
    private boolean receiveReported;
    public BidInterstitialListener(MBBidInterstitialVideoHandler interstitialVideoHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.interstitialVideoHandler = interstitialVideoHandler;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || interstitialVideoHandler == null) {
            return;
        }
        // The wrapper is built only here, so every later callback that finds it null skips
        // forwarding.
        bidInterstitialAd = new InterstitialBidAdInfo(getPlatformPosId());
        bidInterstitialAd.setAdapterAdInfo(interstitialVideoHandler);
        // When the SDK already reports ready, the ad is announced now and onResourceLoadSuccess
        // does not announce it again.
        receiveReported = bidInterstitialAd.isReady();
        if (receiveReported) {
            getAdListener().onAdReceive(bidInterstitialAd);
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || bidInterstitialAd == null) {
            // Code -20110 is reported when the listener is absent or no wrapper exists, for
            // example when campaign success never ran or returned early.
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        if (!receiveReported) {
            getAdListener().onAdReceive(bidInterstitialAd);
        }
        // Set on every call so that a repeated resource callback does not resend onAdReceive,
        // while onAdReady is still sent each time.
        receiveReported = true;
        getAdListener().onAdReady(bidInterstitialAd);
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // Resource and show failures both go through the base failure path with code -1 and the
        // SDK's message.
        onAdFailed(-1, s);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || bidInterstitialAd == null) {
            return;
        }
        getAdListener().onAdExpose(bidInterstitialAd);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        if (getAdListener() == null || bidInterstitialAd == null) {
            return;
        }
        getAdListener().onAdClose(bidInterstitialAd);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || bidInterstitialAd == null) {
            return;
        }
        getAdListener().onAdClick(bidInterstitialAd);
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void release() {
        // Base cleanup runs first. The handler's listener is then cleared so no further SDK
        // callbacks reach this instance, and finally the wrapper is released and dropped.
        super.release();
        if (interstitialVideoHandler != null) {
            interstitialVideoHandler.setInterstitialVideoListener(null);
            interstitialVideoHandler = null;
        }
        if (bidInterstitialAd != null) {
            bidInterstitialAd.release();
            bidInterstitialAd = null;
        }
    }
}
