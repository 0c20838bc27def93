/*
 * Loads each ksad ad type with a recorder listener built on AppTest.listener and lets the main
 * looper run. Each test then drives the ad through the StandInAd last loaded for a slot id, using
 * its view for clicks and its close view for closing. A recorder fills the per-test events and
 * received lists, and most tests compare the full ordered event list. The bid test instead reads
 * the price and loss figures StandInAd kept. Slot ids such as 90010100 are the ones that appear in
 * each onAdReceive entry.
 */
package cn.jiguang.jgssp.adapter.ksad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AppTest;
import cn.jiguang.jgssp.adapter.ksad.autoclose.KsInterstitialActivity;
import cn.jiguang.jgssp.core.base.BaseAd;

import com.kwad.sdk.api.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each ksad ad type through the public API, the test config (src/test/assets/adjg_config.json,
 * positions "ksad_*"), the ksad adapter and the ks SDK stand-in, as the app's listener sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class KsadAdapterTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object> received = new ArrayList<>();

    /** A listener of the given type that writes each callback (but the splash's ticks) to events. */
    private <L> L recorder(Class<L> type) {
        // listener hands each callback's name and arguments to this lambda, so one recorder serves
        // every listener interface.
        return listener(type, (name, args) -> {
            // Ticks are dropped, which is why the splash expectation lists none.
            if (name.equals("onADTick")) {
                return;
            }
            StringBuilder event = new StringBuilder(name);
            // args is null for callbacks that take no arguments, and only the first argument is
            // ever inspected.
            Object arg = args == null ? null : args[0];
            // Native loads deliver a list. Every info in it is stored and described on the same
            // line, so two express ads give "onAdReceive ksad/90050100/1.0 ksad/90050100/1.0".
            if (arg instanceof List) {
                for (Object info : (List<?>) arg) {
                    received.add(info);
                    event.append(' ').append(describe((ADJgAdInfo) info));
                }
            } else if (arg instanceof ADJgError) {
                event.append(' ').append(((ADJgError) arg).getCode());
            } else if (name.equals("onAdReceive")) {
                received.add(arg);
                event.append(' ').append(describe((ADJgAdInfo) arg));
            }
            events.add(event.toString());
        });
    }

    private <L extends ADJgAdListener<?>> void load(BaseAd<L> ad, Class<L> listenerType, String posId, int count) {
        // The listener is set before loadAd so that no early callback is missed. idle(1) then lets
        // the main-looper answers arrive before the test reads received.
        ad.setListener(recorder(listenerType));
        ad.loadAd(posId, count);
        idle(1);
    }

    private static StandInAd standIn(long slotId) {
        // Returns the latest ad loaded for that slot, so tests reach the view and close view the
        // adapter is actually showing.
        return StandInAd.lastLoaded(slotId);
    }

    @Test
    public void splashShowsInItsContainerAndReportsClickSkipAndClose() {
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        load(ad, ADJgSplashAdListener.class, "ksad_splash", 1);
        // Clicking and then closing before the countdown ends gives onAdSkip ahead of onAdClose.
        standIn(90010100).getView().performClick();
        standIn(90010100).getCloseView().performClick();
        idle(1);
        assertEquals(Arrays.asList("onAdReceive ksad/90010100/0.0", "onAdExpose", "onAdClick", "onAdSkip",
                "onAdClose"), events);
    }

    @Test
    public void bannerDrawsTheNativeAdAndReportsClickAndClose() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        load(ad, ADJgBannerAdListener.class, "ksad_banner", 1);
        ViewGroup banner = (ViewGroup) standIn(90020100).getView();
        banner.performClick();
        // NativeAdView: the picture and texts in a row, the close icon last.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        idle(1);
        assertEquals(Arrays.asList("onAdReceive ksad/90020100/0.0", "onAdExpose", "onAdClick", "onAdClose"),
                events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        load(ad, ADJgInterstitialAdListener.class, "ksad_interstitial", 1);
        ((ADJgInterstitialAdInfo) received.get(0)).showInterstitial(activity);
        idle(1);
        standIn(90030100).getView().performClick();
        standIn(90030100).getCloseView().performClick();
        assertEquals(Arrays.asList("onAdReceive ksad/90030100/0.0", "onAdReady", "onAdExpose", "onAdClick",
                "onAdClose"), events);
    }

    @Test
    public void interstitialWithATimedCloseShowsInItsOwnScreenAndClosesByItself() throws Exception {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        // With timedClose(3) and then idle(4), more than the 3 given pass. The ad closes without
        // any click, and the KsInterstitialActivity it was shown in is finishing.
        ad.setLocalExtraParams(timedClose(3));
        load(ad, ADJgInterstitialAdListener.class, "ksad_interstitial", 1);
        ((ADJgInterstitialAdInfo) received.get(0)).showInterstitial(activity);
        Activity screen = startedScreen();
        assertTrue(screen instanceof KsInterstitialActivity);
        idle(4);
        assertEquals(Arrays.asList("onAdReceive ksad/90030100/0.0", "onAdReady", "onAdExpose", "onAdClose"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardVideoRewardsAfterItStarts() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        load(ad, ADJgRewardVodAdListener.class, "ksad_reward", 1);
        ((ADJgRewardVodAdInfo) received.get(0)).showRewardVod(activity);
        idle(1);
        // Only the close is clicked; onReward and onVideoComplete already arrived after the show.
        standIn(90040100).getCloseView().performClick();
        assertEquals(Arrays.asList("onAdReceive ksad/90040100/0.0", "onVideoCache", "onAdExpose", "onReward",
                "onVideoComplete", "onAdClose"), events);
    }

    @Test
    public void nativeExpressAdIsExposedOnceItsViewIsAttached() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        load(ad, ADJgNativeAdListener.class, "ksad_express", 2);
        // The stand-in's last ad for the slot is the second one.
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) received.get(1);
        // The express view is attached before render, and after the idle the exposure is reported.
        // Clicking the slot's last-loaded view then records onAdClick.
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        idle(1);
        standIn(90050100).getView().performClick();
        assertEquals(Arrays.asList("onAdReceive ksad/90050100/1.0 ksad/90050100/1.0", "onAdExpose", "onAdClick"),
                events);
    }

    @Test
    public void nativeFeedAdCarriesTheAdTextsAndReportsOnItsViews() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        load(ad, ADJgNativeAdListener.class, "ksad_feed", 1);
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) received.get(0);
        TextView title = bindTitle(info);
        idle(1);
        title.performClick();
        // The title the app reads is the text "desc 90060100", keyed by the slot id, and the image
        // list holds a single entry.
        assertEquals("desc 90060100", info.getTitle());
        assertEquals(Arrays.asList("image 90060100"), info.getImageUrlList());
        assertEquals(Arrays.asList("onAdReceive ksad/90060100/1.0", "onAdExpose", "onAdClick"), events);
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        load(ad, ADJgInterstitialAdListener.class, "ksad_empty", 1);
        // The empty position fails with -20005 and nothing is received.
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void bidRoundTakesTheStandInPriceAndNotifiesWinnerAndLoser() {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        load(ad, ADJgInterstitialAdListener.class, "ksad_bid", 1);
        // Slot 90071500 bids 1500 against 90071200's 1200. The winner's event price of 15.0 is
        // 1500 divided by 100, and onAdReady follows the receive without any show.
        assertEquals(Arrays.asList("onAdReceive ksad/90071500/15.0", "onAdReady"), events);
        // The winner settles at the highest losing price, the loser hears the winning one (in cents).
        assertEquals(1200, standIn(90071500).getBidEcpm());
        // After the round the winner's loss status reads -1 and the loser's reads 2, and the
        // loser's reason carries winEcpm 1500.
        assertEquals(-1, standIn(90071500).getLossStatus());
        assertEquals(2, standIn(90071200).getLossStatus());
        assertEquals(1500, standIn(90071200).getLossReason().winEcpm);
    }
}
