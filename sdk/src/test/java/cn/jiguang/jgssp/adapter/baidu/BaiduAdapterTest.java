/*
 * Tests the Baidu adapter through the SDK's public ad classes, with the activity and container
 * that AppTest sets up. Each test builds an ad, attaches one of the recorder listeners below,
 * loads a "baidu_" position, idles the main looper, taps views by their text, and then compares
 * the ordered events list against the expected callbacks. Interstitial and reward infos reach the
 * tests through fields filled in by onAdReceive, so an ad can only be shown after its load has
 * been idled. The bid test also reads the notices that StandIn keeps for each slot.
 */
package cn.jiguang.jgssp.adapter.baidu;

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
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AppTest;

import com.baidu.mobads.sdk.api.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Baidu adapter (004's, with its 006 joins) through the public API, with the test config's
 * "baidu_" positions and the stand-in SDK in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest extends AppTest {
    /**
     * Callbacks in the order they arrived, shared by every recorder. Each test class instance
     * starts with an empty list, so the assertEquals checks cover only that test's callbacks.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records "event platform/platformPosId", or just the event name when info is null. Unlike
     * AppTest.describe, it leaves out the eCPM, so the expected strings stay the same whatever the
     * price is.
     */
    private void add(String event, ADJgAdInfo info) {
        events.add(info == null ? event : event + " " + info.getPlatform() + "/" + info.getPlatformPosId());
    }

    /**
     * A failure is recorded as its error code alone, for example "failed -20005", with no ad info.
     */
    private void failed(ADJgError error) {
        events.add("failed " + error.getCode());
    }

    /** Clicks the first TextView under root whose text is the given one, then waits. */
    private static void tap(View root, String text) {
        // click throws an AssertionError when no view shows the text, so a misspelt label fails
        // the test right there. The two-second idle that follows lets the adapter's posted
        // callbacks reach the recorder.
        click(root, text);
        idle(2);
    }

    /** The callbacks that every ad type's listener has. */
    private class Recorder<T extends ADJgAdInfo> implements ADJgAdListener<T> {
        public void onAdReceive(T info) {
            add("receive", info);
        }

        public void onAdExpose(T info) {
            add("expose", info);
        }

        public void onAdClick(T info) {
            add("click", info);
        }

        public void onAdClose(T info) {
            add("close", info);
        }

        public void onAdFailed(ADJgError error) {
            failed(error);
        }
    }

    /** The splash and banner listener: both take plain ad infos. */
    private class Listener extends Recorder<ADJgAdInfo> implements ADJgSplashAdListener, ADJgBannerAdListener {
        /**
         * Ticks are ignored on purpose, so the expected splash events do not depend on how many
         * countdown ticks fall within the idle time.
         */
        public void onADTick(long millisUntilFinished) {
        }

        public void onAdSkip(ADJgAdInfo info) {
            add("skip", info);
        }

        public void onReward(ADJgAdInfo info) {
            add("reward", info);
        }
    }

    @Test
    public void splashIsShownInTheContainerAndSkipCloses() {
        // The splash draws into the container, so the title and skip views can be tapped there
        // directly. Skip is expected to record "skip" first and then "close".
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        ad.setListener(new Listener());
        ad.loadAd("baidu_splash");
        idle(2);
        tap(container, "title bd_splash_1200");
        tap(container, "skip");
        assertEquals(Arrays.asList("receive baidu/bd_splash_1200", "expose baidu/bd_splash_1200",
                "click baidu/bd_splash_1200", "skip baidu/bd_splash_1200", "close baidu/bd_splash_1200"), events);
    }

    @Test
    public void bannerIsAFeedAdDrawnAsALeftPictureBanner() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(new Listener());
        ad.loadAd("baidu_banner");
        idle(2);
        tap(container, "desc bd_banner_800");
        // The close button is found by the adapter's own resource id rather than by its text. The
        // idle after the click lets the "close" callback arrive before the assertion runs.
        container.findViewById(R.id.adsuyi_baidu_banner_iv_close).performClick();
        idle(2);
        assertEquals(Arrays.asList("receive baidu/bd_banner_800", "expose baidu/bd_banner_800",
                "click baidu/bd_banner_800", "close baidu/bd_banner_800"), events);
    }

    @Test
    public void bannerOfAnotherPlatformAdTypeFails() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(new Listener());
        // This position's platform ad type does not suit a banner, so the load fails with -20005
        // and no receive is ever recorded.
        ad.loadAd("baidu_banner_template");
        idle(2);
        assertEquals(Arrays.asList("failed -20005"), events);
    }

    /**
     * Set by InterstitialRecorder when the ad is received. It stays null if the load failed, so
     * calling show on it would throw.
     */
    private ADJgInterstitialAdInfo interstitial;

    private class InterstitialRecorder extends Recorder<ADJgInterstitialAdInfo> implements ADJgInterstitialAdListener {
        public void onAdReady(ADJgInterstitialAdInfo info) {
            add("ready", info);
        }

        public void onAdReceive(ADJgInterstitialAdInfo info) {
            // The info is stored before super records "receive", so the test can show the ad once
            // loading has idled. "ready" is expected after "receive".
            interstitial = info;
            super.onAdReceive(info);
        }
    }

    private void loadInterstitial(String posId, ADJgExtraParams params) {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setListener(new InterstitialRecorder());
        if (params != null) {
            ad.setLocalExtraParams(params);
        }
        ad.loadAd(posId);
        idle(2);
    }

    @Test
    public void interstitialIsShownInItsScreen() throws Exception {
        loadInterstitial("baidu_interstitial", null);
        interstitial.showInterstitial(activity);
        // The interstitial opens its own activity. startedScreen creates that activity, and the
        // taps are made inside its content view rather than in the test's container.
        Activity screen = startedScreen();
        View content = screen.findViewById(android.R.id.content);
        tap(content, "title bd_interstitial_900");
        tap(content, "close");
        assertEquals(Arrays.asList("receive baidu/bd_interstitial_900", "ready baidu/bd_interstitial_900",
                "expose baidu/bd_interstitial_900", "click baidu/bd_interstitial_900",
                "close baidu/bd_interstitial_900"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialWithATimedCloseClosesByItself() throws Exception {
        loadInterstitial("baidu_interstitial", timedClose(3));
        interstitial.showInterstitial(activity);
        Activity screen = startedScreen();
        // With timedClose(3), idling for 4 seconds passes the 3-second close time. The ad then
        // closes with no tap, so no "click" event appears, and the screen ends up finishing.
        idle(4);
        assertEquals(Arrays.asList("receive baidu/bd_interstitial_900", "ready baidu/bd_interstitial_900",
                "expose baidu/bd_interstitial_900", "close baidu/bd_interstitial_900"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        // This position has an empty platformPosId and fails with the same -20005 code as the
        // mismatched banner type.
        loadInterstitial("baidu_empty", null);
        assertEquals(Arrays.asList("failed -20005"), events);
    }

    private ADJgRewardVodAdInfo reward;

    private void loadReward(String posId) {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardRecorder());
        ad.loadAd(posId);
        idle(2);
    }

    private class RewardRecorder extends Recorder<ADJgRewardVodAdInfo> implements ADJgRewardVodAdListener {
        public void onVideoCache(ADJgRewardVodAdInfo info) {
            add("cache", info);
        }

        public void onVideoComplete(ADJgRewardVodAdInfo info) {
            add("complete", info);
        }

        public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
            failed(error);
        }

        public void onReward(ADJgRewardVodAdInfo info) {
            // The recorded name includes the reward map's "rewardVerify" value, for example
            // "reward true baidu/bd_reward_1500", so the test also checks the verification flag.
            add("reward " + info.getRewardMap().get("rewardVerify"), info);
        }

        public void onAdReceive(ADJgRewardVodAdInfo info) {
            reward = info;
            super.onAdReceive(info);
        }
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        loadReward("baidu_reward");
        reward.showRewardVod(activity);
        idle(2);
        // The reward video is closed from the test's own activity content, not from a started
        // screen.
        tap(activity.findViewById(android.R.id.content), "close");
        assertEquals(Arrays.asList("receive baidu/bd_reward_1500", "cache baidu/bd_reward_1500",
                "expose baidu/bd_reward_1500", "complete baidu/bd_reward_1500",
                "reward true baidu/bd_reward_1500", "close baidu/bd_reward_1500"), events);
    }

    @Test
    public void bidRoundDeliversTheHighestPriceAndSendsTheNotices() {
        loadReward("baidu_bid");
        // Only the highest bid (bd_bid_800) reaches the listener, and the ad is not shown, so no
        // expose or close events follow.
        assertEquals(Arrays.asList("receive baidu/bd_bid_800", "cache baidu/bd_bid_800"), events);
        assertEquals(8.0, reward.getECPM(), 0);
        // StandIn.notices returns the notices sent to each slot: "win 300" for the winner and
        // "loss 203" for the lower bid.
        assertEquals(Arrays.asList("win 300"), StandIn.notices("bd_bid_800"));
        assertEquals(Arrays.asList("loss 203"), StandIn.notices("bd_bid_300"));
    }

    private List<ADJgNativeAdInfo> loadNative(String posId) {
        final List<ADJgNativeAdInfo> received = new ArrayList<>();
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(new NativeRecorder() {
            public void onAdReceive(List<ADJgNativeAdInfo> infos) {
                // The list callback keeps every info for the caller and then passes each one to
                // the single-info onAdReceive overload, so a load of n ads records n "receive"
                // events.
                received.addAll(infos);
                for (ADJgNativeAdInfo info : infos) {
                    onAdReceive(info);
                }
            }
        });
        ad.loadAd(posId);
        idle(2);
        return received;
    }

    /**
     * Declared abstract so that each use must supply the list onAdReceive itself. Render failures
     * are recorded the same way as load failures.
     */
    private abstract class NativeRecorder extends Recorder<ADJgNativeAdInfo> implements ADJgNativeAdListener {
        public void onRenderSuccess(ADJgNativeAdInfo info) {
            add("render", info);
        }

        public void onRenderFailed(ADJgNativeAdInfo info, ADJgError error) {
            failed(error);
        }
    }

    @Test
    public void nativeExpressAdRendersInItsOwnView() {
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) loadNative("baidu_express").get(0);
        // The express view must be in the container before render is called. "render" is expected
        // between "receive" and "expose".
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        idle(2);
        tap(container, "title bd_express_600");
        tap(container, "close");
        assertEquals(Arrays.asList("receive baidu/bd_express_600", "render baidu/bd_express_600",
                "expose baidu/bd_express_600", "click baidu/bd_express_600", "close baidu/bd_express_600"), events);
    }

    @Test
    public void nativeFeedAdIsDrawnByTheApp() {
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) loadNative("baidu_feed").get(0);
        // bindTitle registers the app's own title as the clickable view, so tapping it records
        // "click". This ad has no render step and no close event.
        bindTitle(info);
        idle(2);
        tap(container, "title bd_feed_700");
        assertEquals(Arrays.asList("receive baidu/bd_feed_700", "expose baidu/bd_feed_700",
                "click baidu/bd_feed_700"), events);
    }
}
