/*
 * Loads one rewarded video through the cn.haorui RewardVideoLoader and relays readiness with a
 * price, exposure, close, video caching, reward and clicks to the ADRewardLoader base. The ready
 * ad is held in rewardVideoAd, which bidding notification, showing and expiry checks all rely on.
 * Before it is set, those calls do nothing or report the ad as expired.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.content.Context;

import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.ad.reward.RewardVideoAdListener;
import cn.haorui.sdk.core.ad.reward.RewardVideoLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.huiying.bidding.BiddingNotifier;

import java.util.ArrayList;
import java.util.Map;

public class RewardVodAdLoader extends ADRewardLoader {
    private RewardVideoLoader rewardVideoLoader;
    private RewardVideoAd rewardVideoAd;

    public void adapterLoadAd(final Context context, String adid, ADExtraData ext) {
        // Unlike the banner and interstitial loaders, no Activity check is made; the context goes
        // straight to the SDK.
        rewardVideoLoader = new RewardVideoLoader(context, adid, new RewardVideoAdListener() {

            public void handleAdLoaded(RewardVideoAd ad) {
            }

            public void handleAdReady(RewardVideoAd ad) {
                rewardVideoAd = ad;
                try {
                    // The price comes from parsing the ecpm string as an int. Any failure,
                    // including missing data, reports success without a price.
                    callSuccess(Integer.parseInt(ad.getData().getEcpm()));
                } catch (Exception e) {
                    callSuccess();
                }
            }

            @Override
            public void onAdError() {
                callFailed(-1, "无广告填充");
            }

            @Override
            public void onAdExposure() {
                callExpose();
            }

            @Override
            public void onAdClosed() {
                callClose();
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                callFailed(i, s);

            }

            @Override
            public void onAdReady(Object o) {
                handleAdReady((RewardVideoAd) o);
            }

            @Override
            public void onAdLoaded(Object o) {
                handleAdLoaded((RewardVideoAd) o);
            }

            @Override
            public void onVideoCached() {
                // Cache completion is reported on its own, separately from the ready callback
                // above.
                callVideoCache();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is handed to callReward as the same object.
                callReward(map);
            }
        });
        rewardVideoLoader.loadAd();
    }

    public void adapterBiddingResult(int rtype, ArrayList<Double> losses) {
        // 在广告竞价结果返回时调用该方法去通知平台
        // rtype 为 10009 时表示竞价成功
        if(null == rewardVideoAd){
            return;
        }
        if (rtype == 10009) {
            BiddingNotifier.sendWin(rewardVideoAd, losses);
        } else {
            // Any rtype other than the win value is sent as the loss reason, together with the
            // losing prices.
            BiddingNotifier.sendLoss(rewardVideoAd, rtype, losses);
        }
    }

    /**
     * The Context argument is unused, because showAd needs no container.
     */
    public void adapterShow(Context activity) {
        if (null != rewardVideoAd) {
            rewardVideoAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    callClick();
                }
            });
            rewardVideoAd.showAd();
        }
    }

    public boolean hasExpired() {
        if (null != rewardVideoAd) {
            // 获取广告过期状态
            return !rewardVideoAd.isAdValid();
        }
        return true;
    }

    public void adapterRelease() {

    }
}
