/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * Loads one splash without showing it. Showing it adds its view to the container (present,
 * exposure) and counts down five seconds, a tick each second, then closes; its close button skips
 * (skip, close).
 */
package cn.haorui.sdk.core.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.BaseAd;
import cn.haorui.sdk.core.loader.BaseLoader;

public class SplashAdLoader extends BaseLoader {
    private static final int COUNT_DOWN_SECONDS = 5;
    private final SplashAdListener listener;

    public SplashAdLoader(Context context, String slotId, SplashAdListener listener, int timeoutMillis) {
        super(context, slotId, listener);
        this.listener = listener;
    }

    public SplashAdLoader(Activity activity, ViewGroup container, String slotId, SplashAdListener listener, int timeoutMillis) {
        this(activity, slotId, listener, timeoutMillis);
    }

    public void loadAdOnly() {
        loadAd();
    }

    @Override
    protected void deliver() {
        Ad ad = new Ad(slotId, listener, handler);
        ad.setSize(width, height);
        listener.onAdLoaded((Object) ad);
        listener.onAdReady((Object) ad);
    }

    private static class Ad extends BaseAd implements ISplashAd {
        private final SplashAdListener listener;
        private final Handler handler;

        Ad(String slotId, SplashAdListener listener, Handler handler) {
            super(slotId, listener);
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void showAd(final ViewGroup container) {
            final View view = render(container, this::click, () -> {
                handler.removeCallbacksAndMessages(null);
                listener.onAdSkip(this);
                listener.onAdClosed();
            });
            listener.onAdPresent(this);
            listener.onAdExposure();
            for (int second = 0; second < COUNT_DOWN_SECONDS; second++) {
                final long left = (COUNT_DOWN_SECONDS - second) * 1000L;
                handler.postDelayed(() -> listener.onAdTick(left), second * 1000L);
            }
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onAdClosed();
            }, COUNT_DOWN_SECONDS * 1000L);
        }
    }
}
