/*
 * Drives beizi ads through the splash and nativeExpress helpers inherited from StandInAdapterTest
 * and compares the ordered events with the expected callbacks, each written as
 * platform/posId/price. The bid test also reads, through AdStandIn.notices, the win or loss notice
 * each bidder was sent.
 */
package cn.jiguang.jgssp.adapter.beizi;

import static org.junit.Assert.assertEquals;

import cn.jiguang.jgssp.adapter.StandInAdapterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.AdStandIn;

/** The beizi adapter through the public API, with its stand-in com.beizi.fusion and the test config's beizi_* positions. */
@RunWith(RobolectricTestRunner.class)
public class BeiziAdapterTest extends StandInAdapterTest {

    @Test
    public void splashIsShownCountsDownAndCloses() {
        // With 8 passed here, the whole countdown from 5 to 0 is heard before the close; gdt's
        // skip test passes 2 and hears only ticks 5 and 4.
        splash("beizi_splash", 8);
        String ad = "beizi/beizi_splash_1300/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onADTick 3", "onADTick 2", "onADTick 1", "onADTick 0", "onAdClose " + ad), events);
    }

    @Test
    public void nativeExpressAdIsShownClickedAndClosed() {
        nativeExpress("beizi_native", 1, true);
        String ad = "beizi/beizi_native_450/4.5";
        assertEquals(Arrays.asList("onAdReceive [" + ad + "]", "onAdExpose " + ad, "onAdClick " + ad,
                "onAdClose " + ad), events);
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        splash("beizi_empty", 2);
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void highestBidWinsAndBothBiddersHearTheResult() {
        // With false the ad is never shown, so onAdReceive is the only event. Here 650 beats 250:
        // the winner's notice names 250.0 as the highest losing price, the loser hears winPrice
        // 650, and the winner's event price of 6.5 is 650 divided by 100.
        nativeExpress("beizi_bid", 1, false);
        assertEquals(Arrays.asList("onAdReceive [beizi/beizi_bid_650/6.5]"), events);
        assertEquals(Arrays.asList("win {adnId=9999, highestLossPrice=250.0, winPrice=650}"),
                AdStandIn.notices("beizi_bid_650"));
        assertEquals(Arrays.asList("loss {adnId=9999, lossReason=1, winPrice=650}"), AdStandIn.notices("beizi_bid_250"));
    }
}
