/*
 * Forwards Mintegral new-interstitial callbacks to an ADJg interstitial listener through a single
 * InterstitialAdInfo2 that wraps the handler. The campaign-load callback creates that object, and
 * the resource-load callback depends on it, so the campaign load must come first. The
 * receiveReported flag carries state between the two callbacks. Resource-load failures and show
 * failures both go to the base class onAdFailed with code -1. release detaches the listener from
 * the handler and frees the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialAdInfo2;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Bridges new-interstitial callbacks. onAdReceive fires once, at campaign load or else at resource
 * load, while onAdReady is sent only at resource load.
 */
public class MintegralNewInterstitialListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements NewInterstitialListener {

    private MBNewInterstitialHandler newInterstitialHandler;
    private InterstitialAdInfo2 adInfo;
    /**
     * True once onAdReceive has gone out for the current adInfo. It is set at campaign load from
     * isReady, or at resource load.
     */
    private boolean receiveReported;

    public MintegralNewInterstitialListener(MBNewInterstitialHandler newInterstitialHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.newInterstitialHandler = newInterstitialHandler;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds ids) {
        if (getAdListener() != null && newInterstitialHandler != null) {
            adInfo = new InterstitialAdInfo2(getPlatformPosId());
            adInfo.setAdapterAdInfo(newInterstitialHandler);
            // Example: if the handler already reports ready, receipt is sent here and
            // onResourceLoadSuccess later sends only onAdReady. If it is not ready, the flag stays
            // false and receipt is deferred.
            receiveReported = newInterstitialHandler.isReady();
            if(receiveReported){
                getAdListener().onAdReceive(adInfo);
            }
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        // Without an earlier onLoadCampaignSuccess, adInfo is null and nothing is reported.
        if (getAdListener() != null && adInfo != null) {
            if (!receiveReported) {
                getAdListener().onAdReceive(adInfo);
            }
            receiveReported = true;
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
        onAdFailed(-1, errorMsg);
    }


    @Override
    public void onAdShow(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    /**
     * Video completion, the reward close variant and end-card display are not forwarded.
     */
    @Override
    public void onVideoComplete(MBridgeIds ids) {

    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {

    }

    @Override
    public void onShowFail(MBridgeIds ids, String errorMsg) {
        // Unlike in the reward listeners, a show failure here is reported as a failed ad rather
        // than a video error.
        onAdFailed(-1, errorMsg);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {

    }

    @Override
    public void release() {
        super.release();
        if (newInterstitialHandler != null) {
            newInterstitialHandler.setInterstitialVideoListener(null);
            newInterstitialHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
