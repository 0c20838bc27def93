/*
 * Wraps a loaded rewarded video ad from the SDK, shows it at most once and holds a reward map for
 * the caller. releaseAdapter clears the wrapped ad, so showing afterwards does nothing.
 */
package cn.jiguang.jgssp.adapter.baidu.info;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVodAdInfo extends BaseAdapterInfo<ADJgRewardVodAdListener, RewardVideoAd> implements ADJgRewardVodAdInfo {

    public RewardVodAdInfo(String posId) {
        super(posId);
    }

    private boolean shown;
    private Map<String, Object> rewardMap;

    @Override
    public void showRewardVod(Activity activity) {
        if (null == activity) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (hasShown() || hasExpired()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (getAdapterAdInfo() == null) return;
        // Marked shown before display, so a later isReady returns false and repeat calls stop at
        // hasShown.
        shown = true;
        getAdapterAdInfo().show();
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
        // Unlike the interstitial, readiness here also turns false once the ad has been shown.
        return !hasShown() && (getAdapterAdInfo() != null && getAdapterAdInfo().isReady());
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // Created lazily so callers never get null; passing null to setRewardMap makes the next
        // call create a new empty map.
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
        }
        return rewardMap;
    }

    public void setRewardMap(Map<String, Object> rewardMap) {
        this.rewardMap = rewardMap;
    }
}
