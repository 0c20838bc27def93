/*
 * Loads each tianmu ad type through the public ADJg* classes, drives the resulting views with
 * clicks or main-looper time, and compares the short strings in events with the expected order.
 * Every listener is a Recorder subclass that appends to events, so the order of entries is the
 * order of the callbacks. Loaders call idle after loadAd so the load callbacks are recorded before
 * a test shows or clicks anything. Views are found by their text; clickThenClose clicks the ad
 * view holding the title, then the close text. The bid test reads the results of b.lastIssued for
 * each slot.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.ADJgSuspendAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgSuspendAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;
import cn.jiguang.jgssp.adapter.AppTest;

import com.tianmu.c.b.b.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each tianmu ad type through the public API, the tianmu adapter and its stand-in, with the test
 * config's tianmu_* positions; asserts what the app's listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class TianmuAdTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * findViewsWithText matches case-insensitively any view whose text contains the string, and
     * this takes the first match. If there is no match, the assertion fails with the searched text
     * as its message.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    /** Clicks the stand-in's ad view for the slot, then its close word. */
    private static void clickThenClose(View root, String slotId) {
        ((View) find(root, "title " + slotId).getParent()).performClick();
        // The close text is the one the tianmu views show; nativeFeed gives its own close view the
        // same text.
        find(root, "关闭").performClick();
        // The idle lets the callbacks caused by both clicks be recorded before the caller asserts.
        idle(2);
    }

    /**
     * The base listener records receive as "receive platform/platformPosId/ecpm", for example
     * "receive tianmu/tm_splash_300/0.0". A failure is recorded as "failed code message", and the
     * other callbacks as bare words.
     */
    private class Recorder<T extends ADJgAdInfo> implements ADJgAdListener<T> {
        public void onAdReceive(T info) {
            events.add("receive " + info.getPlatform() + "/" + info.getPlatformPosId() + "/" + info.getECPM());
        }

        @Override
        public void onAdExpose(T info) {
            events.add("expose");
        }

        @Override
        public void onAdClick(T info) {
            events.add("click");
        }

        @Override
        public void onAdClose(T info) {
            events.add("close");
        }

        @Override
        public void onAdFailed(ADJgError error) {
            events.add("failed " + error.getCode() + " " + error.getError());
        }
    }

    /**
     * Keeps the received info so a test can call showInterstitial on it after loading, while still
     * recording the receive through super.
     */
    private class InterstitialRecorder extends Recorder<ADJgInterstitialAdInfo> implements ADJgInterstitialAdListener {
        ADJgInterstitialAdInfo received;

        @Override
        public void onAdReceive(ADJgInterstitialAdInfo info) {
            received = info;
            super.onAdReceive(info);
        }

        @Override
        public void onAdReady(ADJgInterstitialAdInfo info) {
            events.add("ready");
        }
    }

    /**
     * A null params argument leaves the ad's local extra params unset. The idle after loadAd makes
     * receive and ready, or the failure, already be in events when this returns.
     */
    private InterstitialRecorder loadInterstitial(String posId, ADJgExtraParams params) {
        InterstitialRecorder recorder = new InterstitialRecorder();
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setListener(recorder);
        if (params != null) {
            ad.setLocalExtraParams(params);
        }
        ad.loadAd(posId);
        idle(2);
        return recorder;
    }

    @Test
    public void splash() {
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        ad.setListener(new SplashRecorder());
        ad.loadAd("tianmu_splash");
        idle(2);
        // The tianmu splash slot id here is tm_splash_300, which differs from the app position
        // name tianmu_splash.
        clickThenClose(container, "tm_splash_300");
        // Clicking the close text reports skip before close. The expected list has no tick
        // entries.
        assertEquals(Arrays.asList("receive tianmu/tm_splash_300/0.0", "expose", "click", "skip", "close"), events);
    }

    /**
     * Ticks would be recorded as "tick", but no test here expects any.
     */
    private class SplashRecorder extends Recorder<ADJgAdInfo> implements ADJgSplashAdListener {
        @Override
        public void onADTick(long millisUntilFinished) {
            events.add("tick");
        }

        @Override
        public void onAdSkip(ADJgAdInfo info) {
            events.add("skip");
        }

        @Override
        public void onReward(ADJgAdInfo info) {
            events.add("reward");
        }
    }

    @Test
    public void banner() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(new BannerRecorder());
        ad.loadAd("tianmu_banner");
        idle(2);
        clickThenClose(container, "tm_banner_400");
        assertEquals(Arrays.asList("receive tianmu/tm_banner_400/0.0", "expose", "click", "close"), events);
    }

    private class BannerRecorder extends Recorder<ADJgAdInfo> implements ADJgBannerAdListener {
    }

    @Test
    public void interstitial() throws Exception {
        InterstitialRecorder recorder = loadInterstitial("tianmu_interstitial", null);
        recorder.received.showInterstitial(activity);
        // showInterstitial opens a separate activity, so the clicks are made in that screen's
        // decor view, not in the container.
        Activity screen = startedScreen();
        clickThenClose(screen.getWindow().getDecorView(), "tm_interstitial_500");
        assertEquals(Arrays.asList("receive tianmu/tm_interstitial_500/0.0", "ready", "expose", "click", "close"), events);
        // Closing the ad also finishes the screen it was shown in.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialWithATimedCloseClosesByItself() throws Exception {
        // timedClose(3) is passed as the local extra params before loading.
        InterstitialRecorder recorder = loadInterstitial("tianmu_interstitial", timedClose(3));
        recorder.received.showInterstitial(activity);
        Activity screen = startedScreen();
        // The idle runs past the 3 given to timedClose, so the ad closes with no click; that is
        // why the expected list has no click entry.
        idle(4);
        assertEquals(Arrays.asList("receive tianmu/tm_interstitial_500/0.0", "ready", "expose", "close"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rewardVideo() {
        // A one-element array lets the anonymous listener store the info, since a local variable
        // captured by an inner class must be effectively final.
        final ADJgRewardVodAdInfo[] received = new ADJgRewardVodAdInfo[1];
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardRecorder() {
            @Override
            public void onAdReceive(ADJgRewardVodAdInfo info) {
                received[0] = info;
                super.onAdReceive(info);
            }
        });
        ad.loadAd("tianmu_reward");
        idle(2);
        received[0].showRewardVod(activity);
        idle(2);
        // The reward video's views are in a dialog, so the clicks are searched in latestDialog
        // rather than in the container.
        clickThenClose(latestDialog(), "tm_reward_600");
        // Here complete comes before reward, and no cache entry is expected.
        assertEquals(Arrays.asList("receive tianmu/tm_reward_600/0.0", "expose", "complete", "reward trans tm_reward_600", "click", "close"), events);
    }

    private class RewardRecorder extends Recorder<ADJgRewardVodAdInfo> implements ADJgRewardVodAdListener {
        @Override
        public void onVideoCache(ADJgRewardVodAdInfo info) {
            events.add("cache");
        }

        @Override
        public void onVideoComplete(ADJgRewardVodAdInfo info) {
            events.add("complete");
        }

        @Override
        public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
            events.add("video error");
        }

        @Override
        public void onReward(ADJgRewardVodAdInfo info) {
            // The reward entry records the reward map's transId. In rewardVideo that value is
            // "trans tm_reward_600".
            events.add("reward " + info.getRewardMap().get("transId"));
        }
    }

    /**
     * The native listener gets a list. This override keeps every info and records one receive
     * entry for each by calling the single-info Recorder method.
     */
    private List<ADJgNativeAdInfo> loadNative(String posId) {
        final List<ADJgNativeAdInfo> received = new ArrayList<>();
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(new NativeRecorder() {
            @Override
            public void onAdReceive(List<ADJgNativeAdInfo> infos) {
                received.addAll(infos);
                for (ADJgNativeAdInfo info : infos) {
                    super.onAdReceive(info);
                }
            }
        });
        ad.loadAd(posId);
        idle(2);
        return received;
    }

    /**
     * This class is abstract because it leaves the list-form onAdReceive to each anonymous
     * subclass.
     */
    private abstract class NativeRecorder extends Recorder<ADJgNativeAdInfo> implements ADJgNativeAdListener {
        @Override
        public void onRenderSuccess(ADJgNativeAdInfo info) {
            events.add("rendered");
        }

        @Override
        public void onRenderFailed(ADJgNativeAdInfo info, ADJgError error) {
            events.add("render failed");
        }
    }

    @Test
    public void nativeExpress() {
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) loadNative("tianmu_express").get(0);
        // The express view is added to the container before render is called.
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        clickThenClose(container, "tm_express_700");
        // The express ad has ecpm 7.0, and no rendered entry is expected.
        assertEquals(Arrays.asList("receive tianmu/tm_express_700/7.0", "expose", "click", "close"), events);
    }

    @Test
    public void nativeFeed() {
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) loadNative("tianmu_feed").get(0);
        TextView title = new TextView(activity);
        title.setText(info.getTitle());
        TextView close = new TextView(activity);
        close.setText("关闭");
        container.addView(title);
        container.addView(close);
        // The app's own title view is registered as the clickable view, and its own close view is
        // registered on the next line; clicking each one yields click and close.
        info.registerViewForInteraction(container, title);
        info.registerCloseView(close);
        title.performClick();
        close.performClick();
        assertEquals("title tm_feed_800", info.getTitle());
        assertEquals(Arrays.asList("receive tianmu/tm_feed_800/8.0", "expose", "click", "close"), events);
    }

    @Test
    public void nativeFeedAdsAreReleasedWithTheirAdObject() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(new NativeRecorder() {
            @Override
            public void onAdReceive(List<ADJgNativeAdInfo> infos) {
                // This listener only collects the infos into the received field; nothing is added
                // to events.
                received.addAll(infos);
            }
        });
        ad.loadAd("tianmu_feed");
        idle(2);
        // After release on the ad object, the info it delivered must report itself released.
        ad.release();
        assertTrue(received.get(0).isReleased());
    }

    /**
     * Only nativeFeedAdsAreReleasedWithTheirAdObject uses this field; like events, it is fresh for
     * each test.
     */
    private final List<ADJgNativeAdInfo> received = new ArrayList<>();

    @Test
    public void suspendShowsItsPictureAndRefreshes() {
        ADJgSuspendAd ad = new ADJgSuspendAd(activity, container);
        ad.setListener(new SuspendRecorder());
        ad.loadAd("tianmu_suspend");
        idle(2);
        // junion_tianmu_suspend_iv_pic is looked up in the app's R, and the view must be an
        // ImageView.
        View picture = container.findViewById(R.id.junion_tianmu_suspend_iv_pic);
        assertTrue(picture instanceof ImageView);
        // the floating view (picture -> its row -> the inflated layout -> SuspendView) takes the clicks
        ((View) picture.getParent().getParent().getParent()).performClick();
        // Advancing the looper by the ad's auto-refresh interval, in seconds, triggers the second
        // receive and expose that the expected list shows before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ad.getAutoRefreshInterval()));
        container.findViewById(R.id.junion_tianmu_suspend_iv_close).performClick();
        assertEquals(Arrays.asList("receive tianmu/tm_suspend_900/0.0", "expose", "click",
                "receive tianmu/tm_suspend_900/0.0", "expose", "close"), events);
    }

    private class SuspendRecorder extends Recorder<ADJgSuspendAdInfo> implements ADJgSuspendAdListener {
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        loadInterstitial("tianmu_empty", null);
        assertEquals(1, events.size());
        // The only entry must start with code -20005, and its message must contain 40001.
        assertTrue(events.get(0), events.get(0).startsWith("failed -20005") && events.get(0).contains("40001"));
    }

    @Test
    public void bidRoundDeliversTheHigherStandInPriceAndNotifiesBoth() {
        loadInterstitial("tianmu_bid", null);
        // The 500 slot wins, with ecpm 5.0, and no expose follows because the ad is never shown.
        assertEquals(Arrays.asList("receive tianmu/tm_bid_500/5.0", "ready"), events);
        assertTrue(b.lastIssued("tm_bid_500").isWon());
        b loser = b.lastIssued("tm_bid_300");
        assertFalse(loser.isWon());
        // The losing tm_bid_300 is given the winning price 500 as its loss price, with loss reason
        // 1.
        assertEquals(500, loser.getLossPrice());
        assertEquals(1, loser.getLossReason());
    }
}
