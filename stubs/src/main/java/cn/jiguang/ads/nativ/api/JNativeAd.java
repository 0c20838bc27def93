/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * A self-rendered ad whose texts come from its position (it has no images). Registering the app's
 * views shows it: each click view reports a click, and the exposure follows on the main looper
 * unless the ad was destroyed.
 */
package cn.jiguang.ads.nativ.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.ads.nativ.callback.OnNativeAdEventListener;
import cn.jiguang.union.ads.base.api.JAdImage;

import java.util.ArrayList;
import java.util.List;

public class JNativeAd {
    private final String position;
    private boolean destroyed;

    public JNativeAd(String position) {
        this.position = position;
    }

    public String getTitle() {
        return "title " + position;
    }

    public String getContent() {
        return "content " + position;
    }

    public String getButtonText() {
        return "button " + position;
    }

    public List<JAdImage> getImageList() {
        return new ArrayList<>();
    }

    public void setOnNativeAdEventListener(ViewGroup container, List<View> clickViews, final OnNativeAdEventListener listener) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(listener::onAdClicked);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onAdExposed(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
