/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Showing it opens a dialog over the activity (exposure) and then grants the reward; dismissing it
 * reports the close.
 */
package cn.haorui.sdk.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import cn.haorui.sdk.core.ad.BaseAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd extends BaseAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        super(slotId, listener);
        this.context = context;
        this.listener = listener;
    }

    public void showAd() {
        showAd(context);
    }

    public void showAd(Activity activity) {
        showAd((Context) activity);
    }

    private void showAd(Context context) {
        showInDialog(context);
        Map<String, Object> reward = new HashMap<>();
        reward.put("slotId", slotId);
        listener.onReward(reward);
    }
}
