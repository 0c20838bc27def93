/*
 * Wraps a loaded RewardVideoAd. showRewardVod shows it once after registering this object as the
 * interaction listener, and clicks are forwarded to the host listener.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import android.app.Activity;

import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVodAdInfo extends BaseAdInfo<ADJgRewardVodAdListener, RewardVideoAd> implements ADJgRewardVodAdInfo, InteractionListener {

    public RewardVodAdInfo(String posId) {
        super(posId);
    }

    private boolean shown;


    @Override
    public void showRewardVod(Activity activity) {
        // Returns early when there is no activity or no ad, after release, once the ad has been
        // shown, or when the ad reports it is no longer valid.
        if (activity == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) return;
        getAdapterAdInfo().setInteractionListener(this);
        getAdapterAdInfo().showAd(activity);
        shown = true;
    }

    @Override
    public Map<String, Object> getRewardMap() {
        // Returns a new empty map on each call, so no reward data is passed on.
        return new HashMap<>();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return getAdapterAdInfo() == null || !getAdapterAdInfo().isAdValid();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // After this the ad is null, and showRewardVod stops at the null check.
        setAdapterAdInfo(null);
    }

    @Override
    public void onAdClicked() {
        if(getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }

}
