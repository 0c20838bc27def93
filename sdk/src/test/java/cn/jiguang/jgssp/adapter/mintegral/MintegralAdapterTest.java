/*
 * Drives each mintegral ad type through its own listener subclass, all built on Recorder, which
 * appends short entries of the form "name platform/posId", or "failed code message", to events.
 * The interstitial, reward and native listeners also keep the received infos so that tests can
 * show them. startSdk waits for the adapter's asynchronous SDK start before any test loads. Tests
 * click the views tagged StandIn.AD_TAG and StandIn.CLOSE_TAG, in the container, in the ad's own
 * view or in the activity's decor view, and compare the ordered entries. The bid tests read each
 * token's notice from BidResponsed.
 */
package cn.jiguang.jgssp.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AppTest;
import cn.jiguang.jgssp.adapter.mintegral.ad.BidRewardVodAdInfo;

import com.mbridge.msdk.StandIn;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.RewardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each mintegral ad type through the public API, the test config (src/test/assets/adjg_config.json,
 * positions "mintegral_*"), the mintegral adapter and its stand-in (com.mbridge.msdk), as the app's
 * listener hears it.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    private final List<ADJgAdInfo> received = new ArrayList<>();

    @Override
    protected void startSdk() throws Exception {
        // The base start runs first; only after it is there a flag to wait on.
        super.startSdk();
        // the adapter starts the SDK on its own thread; loads fail until the SDK reports success
        long deadline = System.currentTimeMillis() + 5000;
        while (!ADSuyiIniter.mintegralInitFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    private void event(String name, ADJgAdInfo info) {
        // Entries carry no price, so "receive mintegral/mtg_splash" is the whole record of a
        // receive.
        events.add(name + " " + info.getPlatform() + "/" + info.getPlatformPosId());
    }

    private void failed(ADJgError error) {
        // Both the code and the message are kept, so a test can check the SDK's message text as
        // well as -20005.
        events.add("failed " + error.getCode() + " " + error.getError());
    }

    /** Clicks the stand-in's ad view, then its close view. */
    private void clickThenClose(View root) {
        // Both tags must be found under root, or performClick throws NullPointerException. The
        // click comes first, so entries read click then close.
        root.findViewWithTag(StandIn.AD_TAG).performClick();
        root.findViewWithTag(StandIn.CLOSE_TAG).performClick();
        // Lets the callbacks posted by the two clicks arrive before the caller asserts.
        idle(1);
    }

    private View screen() {
        // Interstitial and reward ads put their tagged views in the activity window, which the
        // decor view spans, so clickThenClose searches there rather than in the container.
        return activity.getWindow().getDecorView();
    }

    /** The callbacks that every ad type's listener has. */
    private class Recorder<T extends ADJgAdInfo> implements ADJgAdListener<T> {
        public void onAdReceive(T info) {
            event("receive", info);
        }

        @Override
        public void onAdExpose(T info) {
            event("expose", info);
        }

        @Override
        public void onAdClick(T info) {
            event("click", info);
        }

        @Override
        public void onAdClose(T info) {
            event("close", info);
        }

        @Override
        public void onAdFailed(ADJgError error) {
            failed(error);
        }
    }

    /** The app listener of splash and banner ads. */
    private class InfoListener extends Recorder<ADJgAdInfo> implements ADJgSplashAdListener, ADJgBannerAdListener {
        @Override
        public void onADTick(long millisUntilFinished) {
        }

        @Override
        public void onAdSkip(ADJgAdInfo info) {
            event("skip", info);
        }

        @Override
        public void onReward(ADJgAdInfo info) {
            event("reward", info);
        }
    }

    private class InterstitialListener extends Recorder<ADJgInterstitialAdInfo> implements ADJgInterstitialAdListener {
        @Override
        public void onAdReady(ADJgInterstitialAdInfo info) {
            event("ready", info);
        }

        @Override
        public void onAdReceive(ADJgInterstitialAdInfo info) {
            // The info is stored before its entry is recorded. The last element of received is
            // therefore always the latest load's info, which the interstitial loop shows.
            received.add(info);
            super.onAdReceive(info);
        }
    }

    private class RewardListener extends Recorder<ADJgRewardVodAdInfo> implements ADJgRewardVodAdListener {
        @Override
        public void onVideoCache(ADJgRewardVodAdInfo info) {
            event("cache", info);
        }

        @Override
        public void onVideoComplete(ADJgRewardVodAdInfo info) {
            event("complete", info);
        }

        @Override
        public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
            failed(error);
        }

        @Override
        public void onReward(ADJgRewardVodAdInfo info) {
            // Each reward callback must carry a RewardInfo under "rewardInfo" in the info's reward
            // map.
            assertTrue(info.getRewardMap().get("rewardInfo") instanceof RewardInfo);
            event("reward", info);
        }

        @Override
        public void onAdReceive(ADJgRewardVodAdInfo info) {
            received.add(info);
            super.onAdReceive(info);
        }
    }

    private ADJgNativeAd loadNative(String posId, int count, ADJgExtraParams extraParams) {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        // Null extra params pass through unchanged. The express test relies on this to hit the
        // missing-size failure.
        ad.setLocalExtraParams(extraParams);
        ad.setListener(new NativeListener());
        ad.loadAd(posId, count);
        idle(1);
        return ad;
    }

    private class NativeListener extends Recorder<ADJgNativeAdInfo> implements ADJgNativeAdListener {
        @Override
        public void onAdReceive(List<ADJgNativeAdInfo> infos) {
            // Every info is stored and gets its own receive entry, so a load of 2 feed ads writes
            // "receive" twice.
            received.addAll(infos);
            for (ADJgNativeAdInfo info : infos) {
                event("receive", info);
            }
        }

        @Override
        public void onRenderSuccess(ADJgNativeAdInfo info) {
            event("rendered", info);
        }

        @Override
        public void onRenderFailed(ADJgNativeAdInfo info, ADJgError error) {
            failed(error);
        }
    }

    @Test
    public void splashShowsInItsContainer() {
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        ad.setListener(new InfoListener());
        ad.loadAd("mintegral_splash");
        idle(1);
        clickThenClose(container);
        assertEquals(Arrays.asList("receive mintegral/mtg_splash", "expose mintegral/mtg_splash",
                "click mintegral/mtg_splash", "close mintegral/mtg_splash"), events);
    }

    @Test
    public void bannerShowsInItsContainer() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(new InfoListener());
        ad.loadAd("mintegral_banner");
        idle(1);
        clickThenClose(container);
        assertEquals(Arrays.asList("receive mintegral/mtg_banner", "expose mintegral/mtg_banner",
                "click mintegral/mtg_banner", "close mintegral/mtg_banner"), events);
    }

    @Test
    public void interstitialOfEachRenderTypeShowsOverTheActivity() {
        // Both render types go through identical steps, and received keeps the earlier iteration's
        // info, so each pass shows the last element.
        for (String posId : Arrays.asList("mintegral_interstitial", "mintegral_interstitial_video")) {
            ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
            ad.setListener(new InterstitialListener());
            ad.loadAd(posId);
            idle(1);
            ((ADJgInterstitialAdInfo) received.get(received.size() - 1)).showInterstitial(activity);
            clickThenClose(screen());
        }
        assertEquals(Arrays.asList("receive mintegral/mtg_interstitial", "ready mintegral/mtg_interstitial",
                "expose mintegral/mtg_interstitial", "click mintegral/mtg_interstitial", "close mintegral/mtg_interstitial",
                "receive mintegral/mtg_interstitial_video", "ready mintegral/mtg_interstitial_video",
                "expose mintegral/mtg_interstitial_video", "click mintegral/mtg_interstitial_video",
                "close mintegral/mtg_interstitial_video"), events);
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardListener());
        ad.loadAd("mintegral_reward");
        idle(1);
        ((ADJgRewardVodAdInfo) received.get(0)).showRewardVod(activity);
        // The expected order has complete before the click, with reward coming only after the
        // click and just before close.
        clickThenClose(screen());
        assertEquals(Arrays.asList("receive mintegral/mtg_reward", "cache mintegral/mtg_reward",
                "expose mintegral/mtg_reward", "complete mintegral/mtg_reward", "click mintegral/mtg_reward",
                "reward mintegral/mtg_reward", "close mintegral/mtg_reward"), events);
    }

    @Test
    public void nativeExpressNeedsItsSizeAndShowsItsTemplate() {
        // The first load has no extra params and fails with -20005 without receiving anything. The
        // second gives width 720 and height 0 and succeeds, so received.get(0) is the second
        // load's ad.
        loadNative("mintegral_express", 1, null);
        ADJgNativeAd ad = loadNative("mintegral_express", 1,
                new ADJgExtraParams.Builder().adSize(new ADJgAdSize(720, 0)).build());
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed -20005"));

        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) received.get(0);
        View view = info.getNativeExpressAdView(container);
        container.addView(view);
        info.render(container);
        idle(1);
        clickThenClose(view);
        assertEquals(Arrays.asList("receive mintegral/mtg_express", "expose mintegral/mtg_express",
                "click mintegral/mtg_express", "close mintegral/mtg_express"), events.subList(1, events.size()));
        // The zero height was filled in during the load: reading the ad's local extra params back
        // gives 405 for the 720 width.
        assertEquals(405, ad.getLocalExtraParams().getAdSize().getHeight());
    }

    @Test
    public void aReleasedExpressAdStillGivesAViewWithoutCrashing() {
        loadNative("mintegral_express", 1, new ADJgExtraParams.Builder().adSize(new ADJgAdSize(720, 0)).build());
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) received.get(0);
        // After release, getNativeExpressAdView must still return a non-null view.
        info.release();
        assertTrue(info.getNativeExpressAdView(container) != null);
    }

    @Test
    public void nativeFeedGivesTheAskedCountAndTheirTexts() {
        loadNative("mintegral_feed", 2, null);
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) received.get(0);
        assertEquals("title mtg_feed", info.getTitle());
        assertEquals("desc mtg_feed", info.getDesc());
        // The container is registered for interaction and then clicked itself. Its click entry
        // follows the exposure, and the two receive entries come from asking for 2 ads.
        info.registerViewForInteraction(container);
        idle(1);
        container.performClick();
        assertEquals(Arrays.asList("receive mintegral/mtg_feed", "receive mintegral/mtg_feed",
                "expose mintegral/mtg_feed", "click mintegral/mtg_feed"), events);
    }

    @Test
    public void emptyPlatformPosIdFailsWithTheSdkMessage() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardListener());
        ad.loadAd("mintegral_empty");
        idle(1);
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed -20005"));
        // The SDK's own error text must reach the app's message, not only the -20005 code.
        assertTrue(events.get(0), events.get(0).contains("广告位ID为空"));
    }

    @Test
    public void bidRoundLoadsTheHighestPriceWithItsToken() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardListener());
        ad.loadAd("mintegral_bid");
        idle(1);
        // Here mtg_bid_1500 beats mtg_bid_900, and the loaded info is a BidRewardVodAdInfo. Each
        // bidder's token, "token_" followed by its pos id, records a win or a loss notice.
        assertEquals(Arrays.asList("receive mintegral/mtg_bid_1500", "cache mintegral/mtg_bid_1500"), events);
        assertTrue(received.get(0) instanceof BidRewardVodAdInfo);
        assertEquals("win", BidResponsed.forToken("token_mtg_bid_1500").getNotice());
        assertEquals("loss bidPriceNotHighest", BidResponsed.forToken("token_mtg_bid_900").getNotice());
    }

    @Test
    public void bidRoundWeighsTheDollarPriceAgainstAnotherPlatformInYuan() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(new RewardListener());
        ad.loadAd("mintegral_bid_mixed");
        idle(1);
        // one US dollar (6.5 yuan) loses to Baidu's 15 yuan
        assertEquals(Arrays.asList("receive baidu/bd_mixed_1500", "cache baidu/bd_mixed_1500"), events);
        // The mintegral bid of 100 gets the same "bidPriceNotHighest" loss notice that a losing
        // mintegral bidder gets in the single-platform round.
        assertEquals("loss bidPriceNotHighest", BidResponsed.forToken("token_mtg_mixed_100").getNotice());
    }
}
