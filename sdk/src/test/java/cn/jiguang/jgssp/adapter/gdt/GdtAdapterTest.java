/*
 * Exercises the gdt adapter for splash, banner, interstitial, reward video, native express and
 * native feed ads with StandInAdapterTest's helpers, which load a position, record each listener
 * callback into events and, when asked, show the ad and interact with it. Most tests compare the
 * whole ordered event list. The size and media-view tests look at the returned views instead, and
 * the bid test reads the notices each bidder received from AdStandIn.
 */
package cn.jiguang.jgssp.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.adapter.StandInAdapterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.AdStandIn;

/** The gdt adapter through the public API, with its stand-in com.qq.e and the test config's gdt_* positions. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest extends StandInAdapterTest {

    @Test
    public void splashIsShownCountsDownAndCloses() {
        splash("gdt_splash", 8);
        String ad = "gdt/gdt_splash_1200/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onADTick 3", "onADTick 2", "onADTick 1", "onADTick 0", "onAdClose " + ad), events);
    }

    @Test
    public void splashClosedBeforeTheEndIsASkip() {
        // Only two seconds of the countdown pass before the click and the close, so only ticks 5
        // and 4 arrive, and a close before the end is heard as onAdSkip followed by onAdClose.
        splash("gdt_splash", 2);
        assertTrue(clickContent(container));
        assertTrue(clickTagged(container, "close"));
        // The extra idling after the close checks that no later ticks or second close follow the
        // skip, since the expected list ends at onAdClose.
        idle(6);
        String ad = "gdt/gdt_splash_1200/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onAdClick " + ad, "onAdSkip " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void bannerIsShownInItsContainer() {
        banner("gdt_banner");
        String ad = "gdt/gdt_banner_800/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onAdClick " + ad,
                "onAdClose " + ad), events);
    }

    @Test
    public void interstitialIsShownOverTheActivity() {
        // True shows the ad and interacts with it; the false cases below stop after the load's own
        // callbacks.
        interstitial("gdt_interstitial", true);
        String ad = "gdt/gdt_interstitial_600/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdReady " + ad, "onAdExpose " + ad,
                "onAdClick " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        rewardVideo("gdt_reward", true);
        String ad = "gdt/gdt_reward_900/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onVideoCache " + ad, "onAdExpose " + ad,
                "onReward " + ad, "onVideoComplete " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void nativeExpressAdsAreRenderedByTheSdk() {
        // Two ads are loaded and listed together in a single onAdReceive, but only one of them
        // goes on to expose, click and close.
        nativeExpress("gdt_express", 2, true);
        String ad = "gdt/gdt_express_500/5.0";
        assertEquals(Arrays.asList("onAdReceive [" + ad + ", " + ad + "]", "onAdExpose " + ad,
                "onAdClick " + ad, "onAdClose " + ad), events);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void nativeExpressAdKeepsTheAppsPixelSize() {
        // Under xxhdpi, where density is 3, a size of 900 by 300 stays 900 by 300 in the view's
        // layout params rather than becoming 2700 by 900. The app's numbers are therefore used as
        // pixels, not scaled as dp.
        loadNative("gdt_express", 1, new ADJgExtraParams.Builder().adSize(new ADJgAdSize(900, 300)).build());
        View view = ((ADJgNativeExpressAdInfo) ((List<?>) received).get(0)).getNativeExpressAdView(container);
        assertEquals(900, view.getLayoutParams().width);
        assertEquals(300, view.getLayoutParams().height);
    }

    @Test
    public void nativeFeedVideoAdIsBoundToTheAppsViews() {
        ADJgNativeFeedAdInfo info = nativeFeed("gdt_feed");
        // The title and CTA text come from the loaded ad, keyed by its platform pos id
        // gdt_feed_video_700.
        assertEquals("title gdt_feed_video_700 #0", info.getTitle());
        assertEquals("open", info.getCtaText());
        assertTrue(info.isVideo() && info.hasMediaView());
        String ad = "gdt/gdt_feed_video_700/7.0";
        assertEquals(Arrays.asList("onAdReceive [" + ad + "]", "onVideoLoad " + ad, "onAdExpose " + ad,
                "onVideoStart " + ad, "onVideoComplete " + ad, "onAdClick " + ad), events);
    }

    @Test
    public void feedVideoAdsBoundBeforeTheyAreShownGetAMediaViewEach() throws Exception {
        loadNative("gdt_feed", 2, null);
        List<?> infos = (List<?>) received;
        FrameLayout first = new FrameLayout(activity);
        // The first ad's media view is given a parent before the second ad is asked for its own.
        first.addView(((ADJgNativeFeedAdInfo) infos.get(0)).getMediaView(first));
        Thread.sleep(5);
        idle(1);
        View second = ((ADJgNativeFeedAdInfo) infos.get(1)).getMediaView(new FrameLayout(activity));
        // If the second ad handed back the first ad's view, its parent would still be first. A
        // null parent shows that each ad gets its own media view.
        assertNull(second.getParent());
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        // The empty position fails with code -20005 before anything is received, so nothing else
        // is recorded.
        interstitial("gdt_empty", false);
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void highestBidWinsAndBothBiddersHearTheResult() {
        // Here 500 beats 300. The winner's notice carries its own 500 as expectCostPrice and the
        // loser's 300 as highestLossPrice, and the loser hears winPrice 500. The event price of
        // 5.0 is 500 divided by 100.
        rewardVideo("gdt_bid", false);
        String ad = "gdt/gdt_bid_500/5.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onVideoCache " + ad), events);
        assertEquals(Arrays.asList("win {expectCostPrice=500, highestLossPrice=300}"), AdStandIn.notices("gdt_bid_500"));
        assertEquals(Arrays.asList("loss {adnId=2, lossReason=1, winPrice=500}"), AdStandIn.notices("gdt_bid_300"));
    }
}
