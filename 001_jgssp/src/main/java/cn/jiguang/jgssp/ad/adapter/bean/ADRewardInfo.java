/*
 * Rewarded video result handed to the developer. Showing and expiry go to the ADRewardLoader given
 * at construction, and the class also holds a reward map for the adapter to fill.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADRewardLoader;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import java.util.HashMap;
import java.util.Map;

public class ADRewardInfo extends ADBaseInfo<ADJgRewardVodAdListener> implements ADJgRewardVodAdInfo {
    private ADRewardLoader rewardLoader;
    private Map<String, Object> rewardMap;
    /**
     * Becomes true the first time showRewardVod runs with a loader and is never reset.
     */
    private boolean shown;

    public ADRewardInfo(ADSuyiAdapterParams adapterParams, ADRewardLoader loader) {
        super(adapterParams);
        this.rewardLoader = loader;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showRewardVod(@NonNull Activity activity) {
        if (rewardLoader != null) {
            shown = true;
            rewardLoader.adapterShow(activity);
        }
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // Created lazily, so this never returns null. After setRewardMap(null) the next call
        // returns a new empty map.
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
        }
        return rewardMap;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it are visible through
     * getRewardMap.
     */
    public void setRewardMap(Map<String, Object> rewardMap) {
        this.rewardMap = rewardMap;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        // With no loader the ad is reported as never expiring.
        return rewardLoader != null && rewardLoader.hasExpired();
    }
}
