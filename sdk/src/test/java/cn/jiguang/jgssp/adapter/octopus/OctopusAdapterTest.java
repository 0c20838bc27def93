/*
 * Drives each octopus ad type through helpers inherited from StandInAdapterTest, then compares the
 * shared events list with the expected callbacks in order. Each entry is a callback name followed
 * by platform/platformPosId/ecpm. Native loads deliver a list, so their receive entry is the
 * bracketed form of that list. The bid test also reads the notices that AdStandIn keeps for each
 * platform pos id.
 */
package cn.jiguang.jgssp.adapter.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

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

/** The octopus adapter through the public API, with its stand-in com.octopus.ad and the test config's octopus_* positions. */
@RunWith(RobolectricTestRunner.class)
public class OctopusAdapterTest extends StandInAdapterTest {

    @Test
    public void splashIsLoadedShownCountsDownAndCloses() {
        splash("octopus_splash", 8);
        String ad = "octopus/octopus_splash_1100/0.0";
        // The splash entries carry ecpm 0.0. The ticks run from 5 down to 0, six entries in all,
        // between the expose and the close.
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onADTick 3", "onADTick 2", "onADTick 1", "onADTick 0", "onAdClose " + ad), events);
    }

    @Test
    public void bannerIsShownInItsContainer() {
        banner("octopus_banner");
        String ad = "octopus/octopus_banner_700/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onAdClick " + ad,
                "onAdClose " + ad), events);
    }

    @Test
    public void interstitialIsShownOverTheActivity() {
        // With true, the expected list goes on past onAdReady through expose, click and close. The
        // tests that pass false expect no expose at all.
        interstitial("octopus_interstitial", true);
        String ad = "octopus/octopus_interstitial_600/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdReady " + ad, "onAdExpose " + ad,
                "onAdClick " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        rewardVideo("octopus_reward", true);
        String ad = "octopus/octopus_reward_900/0.0";
        // For the reward video, onVideoCache comes between receive and expose, and onReward comes
        // before onVideoComplete.
        assertEquals(Arrays.asList("onAdReceive " + ad, "onVideoCache " + ad, "onAdExpose " + ad,
                "onReward " + ad, "onVideoComplete " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void nativeExpressAdIsBoundIntoItsSizedLayout() {
        nativeExpress("octopus_express", 1, true);
        // The express ad carries ecpm 5.0, and its receive entry is bracketed because the listener
        // gets a list.
        String ad = "octopus/octopus_express_500/5.0";
        assertEquals(Arrays.asList("onAdReceive [" + ad + "]", "onAdExpose " + ad, "onAdClick " + ad,
                "onAdClose " + ad), events);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void nativeExpressAdKeepsTheAppsPixelSize() {
        // At xxhdpi the density is 3, so converting 900x300 from dp would triple it. The
        // assertions check that the layout params keep the app's numbers unchanged, as pixels.
        loadNative("octopus_express", 1, new ADJgExtraParams.Builder().adSize(new ADJgAdSize(900, 300)).build());
        // received holds the list given to the native listener, and its first element is the
        // express info.
        View view = ((ADJgNativeExpressAdInfo) ((List<?>) received).get(0)).getNativeExpressAdView(container);
        assertEquals(900, view.getLayoutParams().width);
        assertEquals(300, view.getLayoutParams().height);
    }

    @Test
    public void nativeFeedAdIsBoundToTheAppsViews() {
        ADJgNativeFeedAdInfo info = nativeFeed("octopus_feed");
        assertEquals("title octopus_feed_app_400", info.getTitle());
        assertEquals("download", info.getCtaText());
        // This feed ad is neither a video nor has a media view.
        assertFalse(info.isVideo() || info.hasMediaView());
        String ad = "octopus/octopus_feed_app_400/4.0";
        assertEquals(Arrays.asList("onAdReceive [" + ad + "]", "onAdExpose " + ad, "onAdClick " + ad), events);
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        interstitial("octopus_empty", false);
        // An empty platform pos id gives a single onAdFailed entry with code -20005, and no
        // receive before it.
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void highestBidWinsAndBothBiddersHearTheResult() {
        interstitial("octopus_bid", false);
        String ad = "octopus/octopus_bid_800/8.0";
        // The 800 position wins with ecpm 8.0. As in the other non-shown load, the list stops at
        // onAdReady.
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdReady " + ad), events);
        // The winner's notice carries the other bidder's price, 200. The loser's notice carries
        // the winning price, 800, followed by 1002 and OTHER.
        assertEquals(Arrays.asList("win 200"), AdStandIn.notices("octopus_bid_800"));
        assertEquals(Arrays.asList("loss 800 1002 OTHER"), AdStandIn.notices("octopus_bid_200"));
    }
}
