/*
 * Bridges NewInterstitialListener callbacks for a bidding interstitial to
 * ADJgInterstitialAdListener. On campaign success it wraps the MBBidInterstitialVideoHandler in an
 * InterstitialBidAdInfo and reports receive at once if the handler is already ready. Resource
 * success reports receive if that has not happened yet, then ready, so receive always comes before
 * ready. Expose, close and click need an ad info. Load and show failures go to onAdFailed with -1.
 * release detaches this listener from the handler and releases the ad info.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.InterstitialBidAdInfo;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class InterstitialAdapterListener extends BaseAdapterListener<ADJgInterstitialAdListener> implements NewInterstitialListener {

    private InterstitialBidAdInfo adInfo;
    private MBBidInterstitialVideoHandler bidVideoHandler;
    /**
     * True once onAdReceive has fired for the current ad info. Each campaign success resets it to
     * the handler's readiness at that moment.
     */
    private boolean receiveReported;

    public InterstitialAdapterListener(MBBidInterstitialVideoHandler bidVideoHandler, String platformPosId, ADJgInterstitialAdListener adListener) {
        super(platformPosId, adListener);
        this.bidVideoHandler = bidVideoHandler;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && bidVideoHandler != null) {
            adInfo = new InterstitialBidAdInfo(getPlatformPosId());
            adInfo.setAdapterAdInfo(bidVideoHandler);
            // If the handler is ready at campaign success, receive fires now and resource success
            // adds only ready. If it is not ready, nothing fires now, and resource success reports
            // both receive and ready.
            receiveReported = adInfo.isReady();
            if (receiveReported){
                getAdListener().onAdReceive(adInfo);
            }
        }
    }

    /**
     * Does nothing if campaign success never created an ad info, for example when the handler or
     * listener was null then.
     */
    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // Receive is reported here unless it was already reported at campaign success,
        // followed by ready.
        if (getAdListener() != null && adInfo != null) {
            if (!receiveReported) {
                getAdListener().onAdReceive(adInfo);
            }
            receiveReported = true;
            getAdListener().onAdReady(adInfo);
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // Resource failures and show failures take the same generic path, with code -1 and the
        // SDK's message.
        onAdFailed(-1, s);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    @Override
    public void release() {
        super.release();
        // Clearing the handler's listener stops further SDK callbacks from reaching this released
        // object.
        if(bidVideoHandler != null){
            bidVideoHandler.setInterstitialVideoListener(null);
            bidVideoHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }
}
