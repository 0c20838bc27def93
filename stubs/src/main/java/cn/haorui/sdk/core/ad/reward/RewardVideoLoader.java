/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Loads one reward video; it is cached as soon as it is ready.
 */
package cn.haorui.sdk.core.ad.reward;

import android.content.Context;

import cn.haorui.sdk.core.loader.BaseLoader;

public class RewardVideoLoader extends BaseLoader {
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Context context, String slotId, RewardVideoAdListener listener) {
        super(context, slotId, listener);
        this.listener = listener;
    }

    @Override
    protected void deliver() {
        RewardVideoAd ad = new RewardVideoAd(context, slotId, listener);
        listener.onAdLoaded((Object) ad);
        listener.onAdReady((Object) ad);
        listener.onVideoCached();
    }
}
