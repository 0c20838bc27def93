// Stand-in for the ks ad SDK (com.kwad.sdk.*): the load manager. Every load answers later on the
// main looper: a request without a slot id (0) gets onError, any other gets as many ads as it asks
// for (at least one), each built from the slot id (see StandInAd).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class StandInLoadManager implements KsLoadManager {
    static final int NO_SLOT_CODE = 40003;
    static final String NO_SLOT_MSG = "slot id is empty";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private static int count(KsScene scene) {
        return Math.max(1, scene.adNum);
    }

    @Override
    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        handler.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new StandInNativeAd(scene.posId));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    @Override
    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        handler.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new StandInFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        handler.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new StandInInterstitialAd(scene.posId));
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        handler.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new StandInRewardVideoAd(scene.posId, scene.rewardCallbackExtraData));
            }
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    @Override
    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        handler.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new StandInSplashScreenAd(scene.posId));
        });
    }
}
