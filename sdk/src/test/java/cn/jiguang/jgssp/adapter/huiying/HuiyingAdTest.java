/*
 * Loads each huiying ad type through an AdEventRecorder, which gives the ad a listener of the
 * requested type, appends each callback to app.events and keeps the received infos in
 * app.received. Tests that show an ad then click its title text and its close control, either in
 * the activity's container or in the latest dialog, and compare the full event list. Native
 * positions report their pos-id suffix divided by 100 as the price (hy_express_160 reads 1.6),
 * while splash, banner, interstitial and reward events carry 0.0.
 */
package cn.jiguang.jgssp.adapter.huiying;

import static org.junit.Assert.assertEquals;


import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AdEventRecorder;
import cn.jiguang.jgssp.adapter.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The huiying adapter (009) through the public API, with the test config's huiying positions and the
 * cn.haorui stand-in: what the app's listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class HuiyingAdTest extends AppTest {
    /**
     * JUnit builds a new test instance for each test method, so events and received infos never
     * carry over from one test to the next.
     */
    private final AdEventRecorder app = new AdEventRecorder();

    private void loadInterstitial(String posId) {
        app.load(new ADJgInterstitialAd(activity), ADJgInterstitialAdListener.class, posId);
    }

    /**
     * Express and feed positions both load through ADJgNativeAd; each test casts
     * app.received.get(0) to the info type its position yields.
     */
    private void loadNative(String posId) {
        app.load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, posId);
    }

    @Test
    public void splashShowsCountsDownAndSkips() {
        app.load(new ADJgSplashAd(activity, container), ADJgSplashAdListener.class, "huiying_splash");
        // The title is clicked before the close. Because the countdown is still running, the close
        // is heard as onAdSkip followed by onAdClose, after ticks 5 and 4.
        click(container, "title hy_splash_120");
        click(container, "close");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_splash_120/0.0", "onAdExpose huiying/hy_splash_120/0.0",
                "onADTick 5", "onADTick 4", "onAdClick huiying/hy_splash_120/0.0", "onAdSkip huiying/hy_splash_120/0.0",
                "onAdClose huiying/hy_splash_120/0.0"), app.events);
    }

    @Test
    public void bannerShowsInTheContainer() {
        app.load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "huiying_banner");
        click(container, "title hy_banner_130");
        click(container, "close");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_banner_130/0.0", "onAdExpose huiying/hy_banner_130/0.0",
                "onAdClick huiying/hy_banner_130/0.0", "onAdClose huiying/hy_banner_130/0.0"), app.events);
    }

    @Test
    public void interstitialShowsInADialog() {
        loadInterstitial("huiying_interstitial");
        ((ADJgInterstitialAdInfo) app.received.get(0)).showInterstitial(activity);
        // showInterstitial puts the ad in a dialog, so the clicks go to latestDialog() rather than
        // to container.
        click(latestDialog(), "title hy_interstitial_140");
        click(latestDialog(), "close");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_interstitial_140/0.0", "onAdReady huiying/hy_interstitial_140/0.0",
                "onAdExpose huiying/hy_interstitial_140/0.0", "onAdClick huiying/hy_interstitial_140/0.0",
                "onAdClose huiying/hy_interstitial_140/0.0"), app.events);
    }

    @Test
    public void rewardVideoRewardsOnceShown() {
        app.load(new ADJgRewardVodAd(activity), ADJgRewardVodAdListener.class, "huiying_reward");
        ((ADJgRewardVodAdInfo) app.received.get(0)).showRewardVod(activity);
        // The reward arrives right after exposure and before any click.
        click(latestDialog(), "title hy_reward_150");
        click(latestDialog(), "close");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_reward_150/0.0", "onVideoCache huiying/hy_reward_150/0.0",
                "onAdExpose huiying/hy_reward_150/0.0", "onReward huiying/hy_reward_150/0.0",
                "onAdClick huiying/hy_reward_150/0.0", "onAdClose huiying/hy_reward_150/0.0"), app.events);
    }

    @Test
    public void expressAdRendersIntoItsView() {
        loadNative("huiying_express");
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) app.received.get(0);
        // The express view is attached to the container before render, and exposure is reported
        // only once it is rendered.
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        click(container, "title hy_express_160");
        click(container, "close");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_express_160/1.6", "onAdExpose huiying/hy_express_160/1.6",
                "onAdClick huiying/hy_express_160/1.6", "onAdClose huiying/hy_express_160/1.6"), app.events);
    }

    @Test
    public void feedAdBindsTheAppsViews() {
        loadNative("huiying_feed");
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) app.received.get(0);
        assertEquals("action hy_feed_170", info.getCtaText());
        // bindTitle hands the ad the app's title view, so clicking that title reports onAdClick. A
        // feed ad has no close step here.
        bindTitle(info);
        click(container, "title hy_feed_170");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_feed_170/1.7", "onAdExpose huiying/hy_feed_170/1.7",
                "onAdClick huiying/hy_feed_170/1.7"), app.events);
    }

    @Test
    public void emptyPlatformPosIdFails() {
        // The empty position fails with -20005 and nothing is received.
        loadInterstitial("huiying_empty");
        assertEquals(Arrays.asList("onAdFailed -20005"), app.events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void highestBidWinsAndHearsItsWin() {
        loadNative("huiying_bid");
        assertEquals(Arrays.asList("onAdReceive huiying/hy_bid_500/5.0"), app.events);
        // Only the winner reaches the app. getAdInfo exposes its RecyclerAdData, which holds
        // exactly one win notice whose expectCostPrice is the string "500", the 5.0 event price
        // times 100.
        RecyclerAdData winner = ((ADBaseNativeInfo<RecyclerAdData>) app.received.get(0)).getAdInfo();
        assertEquals(1, winner.getWinNotices().size());
        assertEquals("500", winner.getWinNotices().get(0).get("expectCostPrice"));
    }
}
