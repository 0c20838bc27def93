// Stand-in for the ks ad SDK (com.kwad.sdk.*): the load manager. Every load answers later on the
// main looper: a request without a slot id (0) gets onError, any other gets as many ads as it asks
// for (at least one), each built from the slot id (see StandInAd).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.LongFunction;

final class StandInLoadManager implements KsLoadManager {
    static final int NO_SLOT_CODE = 40003;
    static final String NO_SLOT_MSG = "slot id is empty";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private <A> void answer(final KsScene scene, final BiConsumer<Integer, String> onError,
            final LongFunction<A> newAd, final Consumer<List<A>> onLoad) {
        handler.post(() -> {
            // The SDK requests ads over the network and can fail for many reasons, but here the
            // only failure is a slot id of 0 or below.
            if (scene.posId <= 0) {
                onError.accept(NO_SLOT_CODE, NO_SLOT_MSG);
                return;
            }
            List<A> ads = new ArrayList<>();
            // Exactly max(1, adNum) ads come back, so an adNum of 0 still gives one ad.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(newAd.apply(scene.posId));
            }
            onLoad.accept(ads);
        });
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, StandInNativeAd::new, listener::onNativeAdLoad);
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, StandInFeedAd::new, listener::onFeedAdLoad);
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        this.<KsInterstitialAd>answer(scene, listener::onError, StandInInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        this.<KsRewardVideoAd>answer(scene, listener::onError,
                slotId -> new StandInRewardVideoAd(slotId, scene.rewardCallbackExtraData), ads -> {
                    listener.onRewardVideoResult(ads);
                    listener.onRewardVideoAdLoad(ads);
                });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        this.<KsSplashScreenAd>answer(scene, listener::onError, StandInSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }
}
