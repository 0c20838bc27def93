/*
 * Loads a Baidu rewarded video and maps its listener events onto loader callbacks. Before load, it
 * sets the skip dialog, the download confirmation policy and, when present, the reward user id and
 * custom extra. adapterShow plays the loaded ad, and bidding results wrap it in RewardVideoBidAd
 * for BidPriceHelper.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.RewardVideoBidAd;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;
import cn.jiguang.jgssp.adapter.baidu.helper.DownloadTipHelper;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RewardVodAdLoader extends ADRewardLoader {

    private RewardVideoAd rewardVideoAd;

    private void loadRewardAd(Context context, String adPositionId, ADExtraData adExtraData) {
        // The listener is created before the field is assigned, so onAdLoaded checks the field
        // before reading the ECPM.
        rewardVideoAd = new RewardVideoAd(context, adPositionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                callExpose();
            }

            @Override
            public void onAdClick() {
                callClick();
            }

            @Override
            public void onAdClose(float playScale) {
                // playScale is ignored; close is reported the same way however much was played.
                callClose();
            }

            @Override
            public void onAdFailed(String s) {
                // The SDK supplies only a message here, so failures always carry code -1.
                callFailed(-1, s);

            }

            @Override
            public void onAdLoaded() {
                if (rewardVideoAd != null) {
                    try {
                        callSuccess(Integer.parseInt(rewardVideoAd.getECPMLevel()));
                    } catch (Exception e) {
                        callSuccess();
                    }
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download success reports the cache event; download failure is ignored.
                callVideoCache();
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void playCompletion() {
                callVideoComplete();
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onRewardVerify(boolean success, Map<String, Object> map) {
                // Copying into a new map keeps the SDK's map unchanged. The verify flag overwrites
                // any key of the same name. Example: map {a:1} with success=true yields {a:1,
                // rewardVerify:true}.
                Map<String, Object> rewardVerify = new HashMap<>();
                if (map != null) {
                    rewardVerify.putAll(map);
                }
                rewardVerify.put("rewardVerify", success);
                callReward(rewardVerify);
            }
        });

        rewardVideoAd.setShowDialogOnSkip(true);
        rewardVideoAd.setDownloadAppConfirmPolicy(DownloadTipHelper.getDownloadTipStyle());
        if (adExtraData != null) {
            String userID = "";
            String extra = "";

            if (adExtraData != null) {
                userID = adExtraData.getRewardUserId();
                extra = adExtraData.getRewardCustom();
            }

            if (rewardVideoAd != null) {
                // Null or empty values are not passed to the SDK.
                if (!TextUtils.isEmpty(userID)) {
                    rewardVideoAd.setUserId(userID);
                }

                if (!TextUtils.isEmpty(extra)) {
                    rewardVideoAd.setExtraInfo(extra);
                }
            }
        }

        rewardVideoAd.load();
    }

    @Override
    public void adapterLoadAd(Context context, String adPositionId, ADExtraData adExtraData) {
        loadRewardAd(context, adPositionId, adExtraData);
    }

    @Override
    public boolean hasExpired() {
        // Always reports not expired.
        return false;
    }

    @Override
    public void adapterRelease() {

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // Nothing is reported if no ad was ever created.
        if (rewardVideoAd == null) {
            return;
        }
        RewardVideoBidAd rewardBiddingImpl = new RewardVideoBidAd(rewardVideoAd);
        // Code 10009 goes to updateEcpm. Any other code is passed with the prices to
        // reportLossCode.
        if (code == 10009) {
            BidPriceHelper.updateEcpm(rewardBiddingImpl, prices);
        } else {
            BidPriceHelper.reportLossCode(rewardBiddingImpl, code, prices);
        }
    }

    @Override
    public void adapterShow(Context context) {
        // show does nothing until loadRewardAd has created the ad.
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }
}
