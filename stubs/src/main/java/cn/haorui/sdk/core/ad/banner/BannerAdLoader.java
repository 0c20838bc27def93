/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Loads one banner; showing it adds its view to the container and reports the exposure.
 */
package cn.haorui.sdk.core.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.BaseAd;
import cn.haorui.sdk.core.loader.BaseLoader;

public class BannerAdLoader extends BaseLoader {
    private final BannerAdListener listener;

    public BannerAdLoader(Activity activity, String slotId, BannerAdListener listener) {
        super(activity, slotId, listener);
        this.listener = listener;
    }

    @Override
    protected void deliver() {
        Ad ad = new Ad(slotId, listener);
        listener.onAdLoaded((Object) ad);
        listener.onAdReady((Object) ad);
    }

    private static class Ad extends BaseAd implements IBannerAd {
        Ad(String slotId, BannerAdListener listener) {
            super(slotId, listener);
        }

        @Override
        public void showAd(ViewGroup container) {
            showIn(container);
        }
    }
}
