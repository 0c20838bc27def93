/*
 * Wraps a Mintegral bid reward video handler for a single show. showRewardVod reads the user id
 * and custom reward name from the owning ad's local extra params and passes them to showFromBid.
 * Readiness follows the handler's bid state until the ad is shown, and releaseAdapter drops the
 * handler.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;

import java.util.Collections;
import java.util.Map;

public class RewardVodBidAdInfo extends MintegralAdInfo<ADJgRewardVodAdListener, MBBidRewardVideoHandler> implements ADJgRewardVodAdInfo {

    private boolean shown;
    /**
     * Owning ad whose local extra params supply the reward user id and name; may be null, in which
     * case the defaults below are used.
     */
    private ADJgRewardVodAd rewardVodAd;

    public RewardVodBidAdInfo(String adPosId, ADJgRewardVodAd rewardVodAd) {
        super(adPosId);
        this.rewardVodAd = rewardVodAd;
    }

    @Override
    public void showRewardVod(Activity activity) {
        if (activity != null && getAdapterAdInfo() != null && !isReleased() && !hasShown() && !hasExpired() && isReady()) {

            shown = true;
            // These defaults apply when the owning ad, its extra params or its reward extra is
            // null. All three must be present for the extra's values to replace them.
            String userId = "";
            String rewardName = "1";
            if (rewardVodAd != null) {
                ADJgExtraParams extraParams = rewardVodAd.getLocalExtraParams();
                if (extraParams != null) {
                    ADJgRewardExtra rewardExtra = extraParams.getRewardExtra();
                    if (rewardExtra != null) {
                        userId = rewardExtra.getUserId();
                        rewardName = rewardExtra.getCustom();
                    }
                }
            }
            // The reward name is passed first and the user id second.
            getAdapterAdInfo().showFromBid(rewardName, userId);
        }
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        // Returns true once shown; before that it needs a handler reporting isBidReady. In
        // showRewardVod the hasShown check runs first, so only the handler state decides there.
        return hasShown() || getAdapterAdInfo() != null && getAdapterAdInfo().isBidReady();
    }


    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // No reward details are exposed; callers get an empty immutable map.
        return Collections.emptyMap();
    }
}
