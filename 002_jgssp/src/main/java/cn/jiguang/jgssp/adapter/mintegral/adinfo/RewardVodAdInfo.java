/*
 * Shows an MBRewardVideoHandler rewarded video once. It passes the custom data and user id read
 * from the owning ADJgRewardVodAd's local extra params. showRewardVod refuses a second show
 * through hasShown, while isReady keeps returning true after display.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.Collections;
import java.util.Map;

public class RewardVodAdInfo extends MintegralAdInfo<ADJgRewardVodAdListener, MBRewardVideoHandler> implements ADJgRewardVodAdInfo {
    private ADJgRewardVodAd rewardVodAd;
    private boolean shown;

    public RewardVodAdInfo(String platformPosId, ADJgRewardVodAd rewardVodAd) {
        super(platformPosId);
        this.rewardVodAd = rewardVodAd;
    }

    @Override
    public void showRewardVod(Activity activity) {
        if (activity != null && getAdapterAdInfo() != null && !isReleased() && !hasShown() && !hasExpired() && isReady()){
            shown = true;
            // These defaults stay when the ad, its extra params or its reward extra is null.
            String userId = "";
            String custom = "1";
            if (rewardVodAd != null) {
                ADJgExtraParams extraParams = rewardVodAd.getLocalExtraParams();
                if (extraParams != null) {
                    ADJgRewardExtra rewardExtra = extraParams.getRewardExtra();
                    if (rewardExtra != null) {
                        userId = rewardExtra.getUserId();
                        custom = rewardExtra.getCustom();
                    }
                }
            }
            // The handler takes custom data first and user id second, the reverse of the order in
            // which they are declared above.
            getAdapterAdInfo().show(custom, userId);
        }
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        // Once shown, this returns true without consulting the handler, even after release has
        // cleared it.
        return hasShown() || (getAdapterAdInfo() != null && getAdapterAdInfo().isReady());
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // No reward details are supplied, and the returned map is empty and immutable.
        return Collections.emptyMap();
    }
}
