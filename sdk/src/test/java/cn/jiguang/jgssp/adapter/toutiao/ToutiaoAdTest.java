/*
 * Runs each toutiao ad type through the public API and records callbacks with a listener built
 * reflectively by recorder. Infos delivered on receive also go into received, so tests can cast
 * them and show, render or register them. expected builds the entries for one platform pos id.
 * setUp clears StandInAd.made() so the bid test counts only the ads made in this test. The last
 * test resets the AdSdkManager singleton by reflection to start the SDK again.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AppTest;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.core.base.BaseAd;

import com.bytedance.sdk.openadsdk.StandInAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The toutiao adapter through the public API, with the test config (src/test/assets/adjg_config.json,
 * positions "toutiao_*") and the Pangle stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    /**
     * This list holds every info delivered on receive, whether one by one or as a list, in the
     * order they arrive.
     */
    private final List<ADJgAdInfo> received = new ArrayList<>();

    @Before
    public void setUp() {
        // made() is reached statically, so it outlives a single test and must be cleared before
        // each one.
        StandInAd.made().clear();
    }

    /**
     * Starts the SDK, then idles once so the start can complete before a load.
     */
    private void initSdk() throws Exception {
        startSdk();
        idle(1);
    }

    /**
     * A listener of the given type that records each callback as "name platform/platformPosId/ecpm"
     * (lists by their first info, errors by their code); ticks are left out.
     */
    @SuppressWarnings("unchecked")
    private <L> L recorder(Class<L> type) {
        // The handler gets the callback's name and its arguments, and args is null for callbacks
        // that take none. Only the first argument is used to build the entry.
        return listener(type, (name, args) -> {
            if (name.equals("onADTick")) {
                return;
            }
            Object arg = args == null ? null : args[0];
            // For a list, all infos are kept, and the first one stands for the list in the entry.
            if (arg instanceof List) {
                received.addAll((List<ADJgAdInfo>) arg);
                arg = ((List<?>) arg).get(0);
            } else if (arg instanceof ADJgAdInfo && name.equals("onAdReceive")) {
                received.add((ADJgAdInfo) arg);
            }
            String what = arg instanceof ADJgAdInfo ? describe((ADJgAdInfo) arg)
                    : arg instanceof ADJgError ? String.valueOf(((ADJgError) arg).getCode()) : "";
            // trim drops the trailing space when nothing describes the argument. An error becomes
            // its code, for example "onAdFailed -20005".
            events.add((name + " " + what).trim());
        });
    }

    /**
     * Any local extra params must be set on the ad before this call, since load only sets the
     * listener and loads.
     */
    private <L extends ADJgAdListener> void load(BaseAd<L> ad, Class<L> listenerType, String posId) {
        ad.setListener(recorder(listenerType));
        ad.loadAd(posId);
        idle(1);
    }

    /**
     * Clicks the stand-in's view with the given text, in the activity's window.
     */
    private void click(String text) {
        // This delegates to the inherited overload that takes a root view, and then idles so the
        // click's callbacks are recorded.
        click(activity.getWindow().getDecorView(), text);
        idle(1);
    }

    /**
     * The callbacks expected for one toutiao platform pos id, each with its price in yuan.
     */
    private static List<String> expected(String platformPosId, double ecpm, String... callbacks) {
        // For example, expected("tt_bid_500", 5.0, "onAdReceive") gives "onAdReceive
        // toutiao/tt_bid_500/5.0". An int 0 widens to double and prints as "0.0", matching the
        // ecpm text.
        List<String> list = new ArrayList<>();
        for (String callback : callbacks) {
            list.add(callback + " toutiao/" + platformPosId + "/" + ecpm);
        }
        return list;
    }

    @Test
    public void splashShowsReportsClickAndSkip() {
        load(new ADJgSplashAd(activity, container), ADJgSplashAdListener.class, "toutiao_splash");
        click("title tt_splash_100");
        click("skip");
        // Clicking the skip text yields onAdSkip and then onAdClose.
        assertEquals(expected("tt_splash_100", 0, "onAdReceive", "onAdExpose", "onAdClick", "onAdSkip", "onAdClose"), events);
    }

    @Test
    public void splashOfAdTypeFlowShowsAnExpressAd() {
        load(new ADJgSplashAd(activity, container), ADJgSplashAdListener.class, "toutiao_splash_flow");
        click("title tt_splash_flow_100");
        // the SDK's own skip view counts down, then skips and closes
        idle(6);
        assertEquals(expected("tt_splash_flow_100", 0, "onAdReceive", "onAdExpose", "onAdClick", "onAdSkip", "onAdClose"), events);
    }

    @Test
    public void bannerShowsReportsClickAndClose() {
        load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "toutiao_banner");
        click("title tt_banner_100");
        click("close");
        assertEquals(expected("tt_banner_100", 0, "onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), events);
    }

    @Test
    public void interstitialShowsInItsScreenReportsClickAndClose() throws Exception {
        load(new ADJgInterstitialAd(activity), ADJgInterstitialAdListener.class, "toutiao_interstitial");
        ((ADJgInterstitialAdInfo) received.get(0)).showInterstitial(activity);
        Activity screen = startedScreen();
        View window = screen.getWindow().getDecorView();
        click(window, "title tt_interstitial_100");
        click(window, "close");
        assertEquals(expected("tt_interstitial_100", 0, "onAdReceive", "onAdReady", "onAdExpose", "onAdClick", "onAdClose"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialWithATimedCloseClosesByItself() throws Exception {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        // timedClose(3) is set before load, so the params are in place when the ad loads.
        ad.setLocalExtraParams(timedClose(3));
        load(ad, ADJgInterstitialAdListener.class, "toutiao_interstitial");
        ((ADJgInterstitialAdInfo) received.get(0)).showInterstitial(activity);
        Activity screen = startedScreen();
        // The idle passes the 3 set by timedClose, so the ad closes with no click.
        idle(4);
        assertEquals(expected("tt_interstitial_100", 0, "onAdReceive", "onAdReady", "onAdExpose", "onAdClose"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        load(new ADJgRewardVodAd(activity), ADJgRewardVodAdListener.class, "toutiao_reward");
        ((ADJgRewardVodAdInfo) received.get(0)).showRewardVod(activity);
        idle(1);
        click("title tt_reward_100");
        click("close");
        // In the toutiao reward video, onVideoComplete comes before onReward, and both come before
        // the click.
        assertEquals(expected("tt_reward_100", 0, "onAdReceive", "onVideoCache", "onAdExpose", "onVideoComplete", "onReward",
                "onAdClick", "onAdClose"), events);
    }

    @Test
    public void nativeExpressAdRendersAndReportsClickAndClose() {
        load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, "toutiao_express");
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) received.get(0);
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        click("title tt_express_100");
        click("close");
        assertEquals(expected("tt_express_100", 0, "onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), events);
    }

    @Test
    public void feedAdCarriesItsTextsAndReportsClicksOnRegisteredViews() {
        load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, "toutiao_feed");
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) received.get(0);
        assertEquals("title tt_feed_100", info.getTitle());
        TextView action = new TextView(activity);
        action.setText(info.getCtaText());
        container.addView(action);
        // Only the call-to-action view is registered, so clicking its "download" text reports
        // onAdClick.
        info.registerViewForInteraction(container, action);
        click("download");
        assertEquals(expected("tt_feed_100", 0, "onAdReceive", "onAdExpose", "onAdClick"), events);
    }

    @Test
    public void feedVideoAdReportsItsVideoEvents() {
        load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, "toutiao_feed_video");
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) received.get(0);
        // The video listener records into the same events list, so its entries follow the receive
        // entry.
        info.setVideoListener(recorder(ADJgNativeVideoListener.class));
        assertTrue(info.isVideo());
        container.addView(info.getMediaView(container));
        // Adding the media view and idling drives the load, start and complete video callbacks.
        idle(1);
        assertEquals(expected("tt_feed_video_100", 0, "onAdReceive", "onVideoLoad", "onVideoStart", "onVideoComplete"), events);
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "toutiao_empty");
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void bidRoundDeliversTheHighestPriceAndNotifiesWinnerAndLoser() {
        load(new ADJgRewardVodAd(activity), ADJgRewardVodAdListener.class, "toutiao_bid");
        // The 500 ad wins with ecpm 5.0. The list ends at onVideoCache because the ad is not
        // shown.
        assertEquals(expected("tt_bid_500", 5.0, "onAdReceive", "onVideoCache"), events);
        List<String> notices = new ArrayList<>();
        for (StandInAd ad : StandInAd.made()) {
            // A notice that was not set prints as "null".
            notices.add(ad.getCodeId() + " win " + ad.getWinPrice() + " loss " + ad.getLossPrice() + " " + ad.getLossReason());
        }
        // containsAll ignores the order and any other ads made. The winner is given the loser's
        // price 300.0, and the loser is given the winning 500.0 with reason 102.
        assertTrue(notices.toString(), notices.containsAll(Arrays.asList(
                "tt_bid_500 win 300.0 loss null null", "tt_bid_300 win null loss 500.0 102")));
    }

    @Test
    public void skippedInitFailsLoadsUntilTheSkipCountIsReached() throws Exception {
        // a fresh AdSdkManager, as in a new process: the earlier tests' start has succeeded
        Field instance = AdSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes the next startSdk build a new manager, instead of
        // reusing the one an earlier test already started.
        instance.set(null, null);
        // With the skip count at 1, the expected events show the first load failing with -20005,
        // and the load after the second initSdk receiving and exposing the banner.
        TTSYInitManager.getInstance().setSkipInitCount(1);
        try {
            initSdk();
            load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "toutiao_banner");
            initSdk();
            load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "toutiao_banner");
        } finally {
            // The count is set back to 0 even if a step throws, so later tests start the SDK
            // normally.
            TTSYInitManager.getInstance().setSkipInitCount(0);
        }
        List<String> expected = new ArrayList<>(Arrays.asList("onAdFailed -20005"));
        expected.addAll(expected("tt_banner_100", 0, "onAdReceive", "onAdExpose"));
        assertEquals(expected, events);
    }
}
