/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * A load answers later on the main looper: an error for an empty ad position, else as many ads as
 * the slot asks for.
 */
package cn.jiguang.ads.nativ.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jiguang.ads.nativ.callback.OnNativeExpressAdLoadListener;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.ArrayList;
import java.util.List;

public class JNativeAdApi {
    static final int ERROR_NO_POSITION = 40001;

    /** Nothing to set up: the stand-in needs no connection. */
    public static void init(Context context) {
    }

    public static void loadNativeAd(Context context, final JNativeAdSlot slot, final OnNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getAdPosition())) {
                listener.onError(noPosition());
                return;
            }
            List<JNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new JNativeAd(slot.getAdPosition()));
            }
            listener.onLoaded(ads);
        });
    }

    public static void loadNativeExpressAd(final Context context, final JNativeAdSlot slot, final OnNativeExpressAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot.getAdPosition())) {
                listener.onError(noPosition());
                return;
            }
            List<JNativeExpressAdView> views = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                views.add(new JNativeExpressAdView(context, slot.getAdPosition()));
            }
            listener.onLoaded(views);
        });
    }

    private static JAdError noPosition() {
        return new JAdError(ERROR_NO_POSITION, "ad position is empty");
    }
}
