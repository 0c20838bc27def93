/*
 * Bridges a Tianmu rewarded-video ad into the ADRewardLoader lifecycle. adapterLoadAd builds a
 * RewardAd, applies the extra options and registers a listener that passes each SDK event to the
 * base class's call methods. The RewardAdInfo delivered on receive is kept, and it later drives
 * showing, bidding notices, expiry and release. Loading must come first, because adapterShow and
 * adapterBiddingResult do nothing until that ad info has arrived.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.RewardAd;
import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RewardVodAdLoader extends ADRewardLoader {

    /**
     * Created anew on every load and kept only so adapterRelease can free it.
     */
    private RewardAd rewardAd;
    /**
     * Null until onAdReceive runs, which is why every later method checks it first.
     */
    private RewardAdInfo rewardAdInfo;

    @Override
    public void adapterLoadAd(final Context context, String adPlaceId, final ADExtraData adExtraDat) {
        rewardAd = new RewardAd(context);
        if (adExtraDat != null) {
            rewardAd.setMute(adExtraDat.isMute());
            rewardAd.setSensorDisable(adExtraDat.isAdShakeDisable());
            String rewardCustom = adExtraDat.getRewardCustom();
            // The custom reward string is passed on only when it is non-empty, so a null or empty
            // value leaves server verification info unset by this code.
            if (!TextUtils.isEmpty(rewardCustom)) {
                rewardAd.setServerVerificationExtraInfo(rewardCustom);
            }
        }
        rewardAd.setListener(new RewardAdListener() {
            @Override
            public void onAdReceive(RewardAdInfo rewardAdInfo) {
                // Stored before callSuccess, so anything the base class does on success can
                // already reach the ad through adapterShow or adapterBiddingResult.
                RewardVodAdLoader.this.rewardAdInfo = rewardAdInfo;
                callSuccess(rewardAdInfo.getBidPrice());
            }

            @Override
            public void onAdExpose(RewardAdInfo rewardAdInfo) {
                callExpose();
            }

            @Override
            public void onAdClick(RewardAdInfo rewardAdInfo) {
                callClick();
            }

            @Override
            public void onVideoSkip(RewardAdInfo rewardAdInfo) {

            }

            @Override
            public void onAdReward(RewardAdInfo rewardAdInfo) {
                // The reward payload holds a single "transId" entry when the SDK supplies ad info;
                // otherwise an empty map is reported.
                Map map = new HashMap();
                if (rewardAdInfo != null) {
                    String transId = rewardAdInfo.getTransId();
                    map.put("transId", transId);
                }
                callReward(map);
            }

            @Override
            public void onVideoCompleted(RewardAdInfo rewardAdInfo) {
                callVideoComplete();
            }

            @Override
            public void onVideoError(RewardAdInfo rewardAdInfo, String s) {
                // The SDK gives only a message for video errors, so a fixed code of -1 is sent
                // with it.
                callVideoError(-1, s);
            }

            @Override
            public void onAdClose(RewardAdInfo rewardAdInfo) {
                callClose();
            }

            @Override
            public void onAdFailed(TianmuError error) {
                if (error != null) {
                    callFailed(error.getCode(), error.getError());
                }
            }
        });
        rewardAd.loadAd(adPlaceId);
    }

    @Override
    public void adapterShow(Context context) {
        if (rewardAdInfo != null) {
            rewardAdInfo.showRewardAd(context);
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> ecpmList) {
        // With no received ad there is nothing to notify, so a result that arrives before a
        // successful load, or after a failed one, is dropped.
        if (rewardAdInfo == null) {
            return;
        }
        // 10009 reports a won bid
        if (code == 10009) {
            BiddingHelper.notifyWin(rewardAdInfo);
        } else {
            // Any other value counts as a loss, and code and the competing price list go to
            // BiddingHelper.
            BiddingHelper.notifyLoss(rewardAdInfo, code, ecpmList);
        }
    }

    @Override
    public boolean hasExpired() {
        // An ad never received counts as expired; otherwise expiry follows the SDK's availability
        // flag.
        if (rewardAdInfo != null) {
            return !rewardAdInfo.isAvailable();
        }
        return true;
    }

    @Override
    public void adapterRelease() {
        // Both the loader object and the received ad info are released, each only if it exists.
        if (rewardAd != null) {
            rewardAd.release();
        }
        if (rewardAdInfo != null) {
            rewardAdInfo.release();
        }
    }
}
