/*
 * Drives interstitial, banner and splash ads through the public SDK API and records each listener
 * callback as text in events, so a test can compare the exact callback sequence. setUp initialises
 * the SDK first and then builds an activity, and init waits for both the database executor and the
 * main looper to settle. The tests cover error codes, deep close, waterfall and bidding order,
 * release when an activity is destroyed, banner refresh, daily request counts and splash fallback.
 * Some tests read the static result lists of the coretest loaders, so they clear those lists
 * first.
 */
package cn.jiguang.jgssp.core;

import static cn.jiguang.jgssp.adapter.AppTest.describe;
import static cn.jiguang.jgssp.adapter.AppTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.api.ADSuyiNetworkRequestInfo;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.coretest.BannerAdLoader;
import cn.jiguang.jgssp.adapter.coretest.InterstitialAdLoader;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.core.db.AdRecordCache;
import cn.jiguang.jgssp.core.db.AdRequestDao;
import cn.jiguang.jgssp.core.db.entity.AdRequestRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The core flow through the public API, with the test config (src/test/assets/adjg_config.json) and the
 * test platform "coretest".
 */
@RunWith(RobolectricTestRunner.class)
public class MediationFlowTest {
    /**
     * The activity that ads are built on. Some tests swap in an activity from a controller they
     * keep, so that they can pause or destroy it.
     */
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * The last interstitial delivered to onAdReceive. A test uses it to show the ad after loading.
     */
    private ADJgInterstitialAdInfo received;

    @Before
    public void setUp() throws Exception {
        init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void init() throws Exception {
        // init runs again for each test and also in the middle of requestsAreCountedPerDay, where
        // the second call reloads the cached counts from the database.
        ADJgSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADJgInitConfig.Builder().build());
        DeepCloseCacheTest.drainDatabase();
        // Runs the main-thread work posted by init, so the SDK is ready before the first load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ADJgInterstitialAd load(String posId) {
        // Each call builds a new ad, but all of them share one listener that writes to the same
        // events list, so several loads in one test show up in order.
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setTimeout(300);
        ad.setListener(new ADJgInterstitialAdListener() {
            @Override
            public void onAdReady(ADJgInterstitialAdInfo info) {
                events.add("ready");
            }

            @Override
            public void onAdReceive(ADJgInterstitialAdInfo info) {
                received = info;
                events.add("receive " + describe(info));
            }

            @Override
            public void onAdExpose(ADJgInterstitialAdInfo info) {
                events.add("expose");
            }

            @Override
            public void onAdClick(ADJgInterstitialAdInfo info) {
                events.add("click");
            }

            @Override
            public void onAdClose(ADJgInterstitialAdInfo info) {
                events.add("close");
            }

            @Override
            public void onAdFailed(ADJgError error) {
                events.add("failed " + error.getCode());
            }
        });
        ad.loadAd(posId);
        idle(2);
        return ad;
    }

    @Test
    public void emptyOrUnknownPositionFailsOnce() {
        load("");
        load("core_unknown");
        // An empty id fails with -20002 and an id missing from the config fails with -20003. Each
        // failure reports exactly once.
        assertEquals(Arrays.asList("failed -20002", "failed -20003"), events);
    }

    @Test
    public void closedPositionIsRefusedUntilItsAdFreeDurationPasses() throws Exception {
        load("core_deep_close");
        // Showing the ad and closing it deep-closes the position. The next load is then refused
        // with -20004 until the 1.1 s wait below has passed.
        received.showInterstitial(activity);
        assertEquals(Arrays.asList("receive coretest/ok_100/0.0", "ready", "expose", "close"), events);

        events.clear();
        load("core_deep_close");
        assertEquals(Arrays.asList("failed -20004"), events);

        Thread.sleep(1100);
        events.clear();
        load("core_deep_close");
        assertEquals(Arrays.asList("receive coretest/ok_100/0.0", "ready"), events);
    }

    @Test
    public void platformWithoutAdapterIsSkipped() {
        load("core_skip");
        assertEquals(Arrays.asList("receive coretest/ok_100/1.0", "ready"), events);
    }

    @Test
    public void waterfallTriesHigherEcpmFirstAndMovesOnAfterAFailure() {
        load("core_waterfall");
        assertEquals(Arrays.asList("receive coretest/ok_200/2.0", "ready"), events);
    }

    @Test
    public void positionWhosePlatformsFailOrTimeOutFailsOnce() {
        load("core_all_fail");
        assertEquals(1, events.size());
        // Passing the event as the message makes a failure print the actual event text.
        assertTrue(events.get(0), events.get(0).equals("failed -20005"));
    }

    @Test
    public void highestBidWinsAndEveryBidderHearsTheResult() {
        // BID_RESULTS is static and would keep entries from earlier tests, so the size check below
        // needs it cleared first.
        InterstitialAdLoader.BID_RESULTS.clear();
        load("core_bid");
        assertEquals(Arrays.asList("receive coretest/ok_500/5.0", "ready"), events);
        assertEquals(2, InterstitialAdLoader.BID_RESULTS.size());
        // Both bidders, the winner and the loser, must have been told the result, with one entry
        // each.
        assertTrue(InterstitialAdLoader.BID_RESULTS.containsAll(Arrays.asList("ok_500:10009", "ok_300:1")));
    }

    @Test
    public void aBidderThatAnswersAtOnceDoesNotEndTheBiddingBeforeTheOthersAreAsked() {
        load("core_bid_at_once");
        assertEquals(Arrays.asList("receive coretest/ok_500/5.0", "ready"), events);
    }

    @Test
    public void destroyingTheActivityReleasesEveryAdOnIt() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Two ads are loaded on the same activity so that destroying it has more than one ad to
        // release.
        ADJgInterstitialAd first = load("core_waterfall");
        load("core_waterfall");
        controller.destroy();
        events.clear();
        // A released ad gives no callbacks at all when it is loaded again. The empty list shows
        // this.
        first.loadAd("core_waterfall");
        idle(2);
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void destroyingAnotherActivityOfTheSameClassReleasesNoAd() {
        ADJgInterstitialAd ad = load("core_waterfall");
        // A different Activity instance of the same class is destroyed here, and the ad's own
        // activity stays alive. The reload must therefore still deliver.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        events.clear();
        ad.loadAd("core_waterfall");
        idle(2);
        assertEquals(Arrays.asList("receive coretest/ok_200/2.0", "ready"), events);
    }

    @Test
    public void aBannerWhoseFirstLoadFailedLoadsNoMoreAfterAPauseAndResume() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // LOADS is static, so it is cleared first. It must then hold one entry, counted below.
        BannerAdLoader.LOADS.clear();
        ADJgBannerAd ad = new ADJgBannerAd(activity, new FrameLayout(activity));
        ad.setListener(new ADJgBannerAdListener() {
            @Override
            public void onAdReceive(ADJgAdInfo info) {
                events.add("receive");
            }

            @Override
            public void onAdExpose(ADJgAdInfo info) {
            }

            @Override
            public void onAdClick(ADJgAdInfo info) {
            }

            @Override
            public void onAdClose(ADJgAdInfo info) {
            }

            @Override
            public void onAdFailed(ADJgError error) {
                events.add("failed " + error.getCode());
            }
        });
        ad.loadAd("core_banner_fail");
        idle(2);
        // the refresh countdown (30 s) must not start again for the banner released by its failure
        controller.pause().resume();
        // 90 s of idling covers three 30 s refresh periods. A banner that still refreshed would
        // add loads and events.
        idle(90);
        assertEquals(Arrays.asList("failed -20005"), events);
        assertEquals(1, BannerAdLoader.LOADS.size());
    }

    @Test
    public void requestsAreCountedPerDay() throws Exception {
        load("core_count");
        load("core_count");
        // The two loads queue their count writes. These are drained before init reads the counts
        // back from the database.
        DeepCloseCacheTest.drainDatabase();
        init();
        assertEquals(2, AdRecordCache.getInstance().getRecord("core_count").getCount());

        // The test expects a count of 0 after the next init. A stored record whose day is not
        // today is therefore not carried over as today's count.
        AdRequestDao.getInstance().insert(new AdRequestRecord("core_count", 5, "2000-01-01"));
        DeepCloseCacheTest.drainDatabase();
        init();
        assertEquals(0, AdRecordCache.getInstance().getRecord("core_count").getCount());
    }

    @Test
    public void splashFallsBackToTheAppsPlatformWhenThePositionHasNone() {
        // The fallback names a coretest splash slot, with its own app id. It is used because
        // core_no_splash has no splash platform of its own.
        ADSuyiNetworkRequestInfo fallback = new ADSuyiNetworkRequestInfo();
        fallback.mPlatform = "coretest";
        fallback.mAppId = "fallback_app";
        fallback.mAdNetworkSlotId = "ok_1";
        fallback.mAdType = "splashad";
        ADJgSplashAd ad = new ADJgSplashAd(activity, new FrameLayout(activity));
        ad.setListener(splashListener());
        // The fallback request info goes in as the second argument of loadAd.
        ad.loadAd("core_no_splash", fallback);
        idle(2);
        assertEquals(Arrays.asList("receive coretest/ok_1"), events);
    }

    @Test
    public void aSplashLoadedAgainReportsItsSkipAgain() {
        ADJgSplashAd ad = new ADJgSplashAd(activity, new FrameLayout(activity));
        // With a custom skip view allowed, the splash reports a skip before its close.
        ad.setAllowCustomSkipView(true);
        ad.setListener(splashListener());
        ad.loadAd("core_splash");
        // 7 s of idling lets the first splash run to its skip and close before the same ad object
        // is loaded again.
        idle(7);
        ad.loadAd("core_splash");
        idle(7);
        // The second load must report its receive, skip and close again, just like the first, so
        // nothing from the first run suppresses them.
        assertEquals(Arrays.asList("receive coretest/ok_1", "skip", "close", "receive coretest/ok_1", "skip", "close"), events);
    }

    private ADJgSplashAdListener splashListener() {
        return new ADJgSplashAdListener() {
            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onAdSkip(ADJgAdInfo info) {
                events.add("skip");
            }

            @Override
            public void onReward(ADJgAdInfo info) {
            }

            @Override
            public void onAdReceive(ADJgAdInfo info) {
                events.add("receive " + info.getPlatform() + "/" + info.getPlatformPosId());
            }

            @Override
            public void onAdExpose(ADJgAdInfo info) {
            }

            @Override
            public void onAdClick(ADJgAdInfo info) {
            }

            @Override
            public void onAdClose(ADJgAdInfo info) {
                events.add("close");
            }

            @Override
            public void onAdFailed(ADJgError error) {
                events.add("failed " + error.getCode());
            }
        };
    }
}
