/*
 * Loads a rewarded video through the Octopus RewardVideoAd and maps each of its lifecycle
 * callbacks onto the base loader: priced load success, failure, cache, exposure, click,
 * completion, reward and close. Showing needs an Activity; bidding results go to BiddingNotifier
 * and release destroys the ad object.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.octopus.bidding.BiddingNotifier;

import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RewardVodAdLoader extends ADRewardLoader {

    private RewardVideoAd rewardVideoAd;

    @Override
    public void adapterLoadAd(Context context, String platformPosId, final ADExtraData extraData) {

        rewardVideoAd = new RewardVideoAd(context, platformPosId, new RewardVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward map is always passed on. It is empty when the SDK gives no
                // RewardItem; otherwise it holds the amount under "Amount" and the type under
                // "Type".
                Map<String, Object> extraParams = new HashMap<>();
                if (rewardItem != null) {
                    extraParams.put("Amount", rewardItem.getAmount());
                    extraParams.put("Type", rewardItem.getType());
                }
                callReward(extraParams);
            }

            @Override
            public void onRewardVideoAdClosed() {
                callClose();
            }

            @Override
            public void onRewardVideoAdShown() {
                callExpose();
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int i) {
                callFailed(i, "没有广告填充，详情请查询错误码");
            }

            @Override
            public void onRewardVideoAdLoaded() {
                // Success is reported only once rewardVideoAd has been assigned; a load callback
                // arriving earlier produces no result.
                if(rewardVideoAd != null){
                    callSuccess(rewardVideoAd.getPrice());
                }
            }

            @Override
            public void onRewardVideoCached(boolean b) {
                // The cached flag is ignored, so the cache callback fires whether or not caching
                // succeeded.
                callVideoCache();
            }

            @Override
            public void onRewardVideoAdClicked() {
                callClick();
            }

            @Override
            public void onRewardVideoAdComplete() {

                callVideoComplete();
            }
        });
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }

    @Override
    public void adapterShow(Context context) {

        // Null and non-Activity contexts are both reported as failure -1 before the ad is checked.
        if (!(context instanceof Activity)) {
            callFailed(-1, "当前传入的非Activity");
            return;
        }
        // Showing before load has created the ad returns with no callback.
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show((Activity) context);
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        if(rewardVideoAd == null){
            return;
        }

        // status 10009 reports the winning price, any other status a loss
        if(status == 10009){
            BiddingNotifier.reportWinPrice(rewardVideoAd,prices);
        }else{
            BiddingNotifier.reportLossPrice(rewardVideoAd,status,prices);
        }
    }

    @Override
    public void adapterRelease() {
        if (rewardVideoAd == null) return;

        rewardVideoAd.destroy();
    }

}
