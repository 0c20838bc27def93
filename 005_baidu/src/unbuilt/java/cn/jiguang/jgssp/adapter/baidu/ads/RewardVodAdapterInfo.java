/*
 * Wraps a loaded Baidu RewardVideoAd for the rewarded-video interface. The base class holds the
 * platform ad, showRewardVod plays it at most once, and releaseAdapter drops the reference so that
 * a later show call returns early. A reward map is kept alongside it for callers to read or
 * replace.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVodAdapterInfo extends BaiduAdInfo<ADJgRewardVodAdListener, RewardVideoAd> implements ADJgRewardVodAdInfo {
    /**
     * Created lazily by getRewardMap, so the getter never returns null; setting null makes the
     * next get start a fresh empty map.
     */
    private Map<String, Object> rewardMap;
    private boolean shown;

    public RewardVodAdapterInfo(String platformPosId) {
        super(platformPosId);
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
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }

    @Override
    public void showRewardVod(Activity activity) {
        if (activity == null || isReleased() || hasShown() || hasExpired() || !isReady() ||getAdapterAdInfo() == null) return;
        // Marked before calling show, so a repeat call hits the hasShown guard even if show
        // throws.
        shown = true;
        getAdapterAdInfo().show();
    }

    @Override
    public Map<String, Object> getRewardMap() {
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
        }
        return rewardMap;
    }

    public void setRewardMap(Map<String, Object> rewardMap) {
        this.rewardMap = rewardMap;
    }
}
