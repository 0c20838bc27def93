package cn.jiguang.jgssp.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.StandInAdapterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.AdStandIn;

/** The gdt adapter through the public API, with its stand-in com.qq.e and the test config's gdt_* positions. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest extends StandInAdapterTest {

    private ADJgSplashAd loadSplash() {
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        ad.setListener(listener(ADJgSplashAdListener.class));
        ad.loadAd("gdt_splash");
        return ad;
    }

    @Test
    public void splashIsShownCountsDownAndCloses() {
        loadSplash();
        idle(8);
        String ad = "gdt/gdt_splash_1200/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onADTick 3", "onADTick 2", "onADTick 1", "onADTick 0", "onAdClose " + ad), events);
    }

    @Test
    public void splashClosedBeforeTheEndIsASkip() {
        loadSplash();
        idle(2);
        assertTrue(clickContent(container));
        assertTrue(clickTagged(container, "close"));
        idle(6);
        String ad = "gdt/gdt_splash_1200/0.0";
        assertEquals(Arrays.asList("onAdReceive " + ad, "onAdExpose " + ad, "onADTick 5", "onADTick 4",
                "onAdClick " + ad, "onAdSkip " + ad, "onAdClose " + ad), events);
    }

    @Test
    public void bannerIsShownInItsContainer() {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(listener(ADJgBannerAdListener.class));
        ad.loadAd("gdt_banner");
        idle(2);
        assertTrue(clickContent(container));
        assertTrue(clickTagged(container, "close"));
        String info = "gdt/gdt_banner_800/0.0";
        assertEquals(Arrays.asList("onAdReceive " + info, "onAdExpose " + info, "onAdClick " + info,
                "onAdClose " + info), events);
    }

    @Test
    public void interstitialIsShownOverTheActivity() {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setListener(listener(ADJgInterstitialAdListener.class));
        ad.loadAd("gdt_interstitial");
        idle(1);
        ((ADJgInterstitialAdInfo) received).showInterstitial(activity);
        idle(1);
        View root = activity.getWindow().getDecorView();
        assertTrue(clickContent(root));
        assertTrue(clickTagged(root, "close"));
        String info = "gdt/gdt_interstitial_600/0.0";
        assertEquals(Arrays.asList("onAdReceive " + info, "onAdReady " + info, "onAdExpose " + info,
                "onAdClick " + info, "onAdClose " + info), events);
    }

    @Test
    public void rewardVideoRewardsAfterItIsShown() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(listener(ADJgRewardVodAdListener.class));
        ad.loadAd("gdt_reward");
        idle(1);
        ((ADJgRewardVodAdInfo) received).showRewardVod(activity);
        idle(1);
        assertTrue(clickTagged(activity.getWindow().getDecorView(), "close"));
        String info = "gdt/gdt_reward_900/0.0";
        assertEquals(Arrays.asList("onAdReceive " + info, "onVideoCache " + info, "onAdExpose " + info,
                "onReward " + info, "onVideoComplete " + info, "onAdClose " + info), events);
    }

    @Test
    public void nativeExpressAdsAreRenderedByTheSdk() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(listener(ADJgNativeAdListener.class));
        ad.loadAd("gdt_express", 2);
        idle(1);
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) ((List<?>) received).get(1);
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        idle(1);
        assertTrue(clickContent(container));
        assertTrue(clickTagged(container, "close"));
        String one = "gdt/gdt_express_500/5.0";
        assertEquals(Arrays.asList("onAdReceive [" + one + ", " + one + "]", "onAdExpose " + one,
                "onAdClick " + one, "onAdClose " + one), events);
    }

    @Test
    public void nativeFeedVideoAdIsBoundToTheAppsViews() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(listener(ADJgNativeAdListener.class));
        ad.loadAd("gdt_feed");
        idle(1);
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) ((List<?>) received).get(0);
        info.setVideoListener(listener(ADJgNativeVideoListener.class));
        FrameLayout adLayout = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(info.getTitle());
        adLayout.addView(title);
        adLayout.addView(info.getMediaView(adLayout));
        container.addView(adLayout);
        info.registerViewForInteraction(adLayout, title);
        idle(1);
        title.performClick();

        assertEquals("title gdt_feed_video_700 #0", info.getTitle());
        assertTrue(info.isVideo() && info.hasMediaView());
        String one = "gdt/gdt_feed_video_700/7.0";
        assertEquals(Arrays.asList("onAdReceive [" + one + "]", "onVideoLoad " + one, "onAdExpose " + one,
                "onVideoStart " + one, "onVideoComplete " + one, "onAdClick " + one), events);
    }

    @Test
    public void emptyPlatformPosIdFailsTheLoad() {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setListener(listener(ADJgInterstitialAdListener.class));
        ad.loadAd("gdt_empty");
        idle(2);
        assertEquals(Arrays.asList("onAdFailed -20005"), events);
    }

    @Test
    public void highestBidWinsAndBothBiddersHearTheResult() {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(listener(ADJgRewardVodAdListener.class));
        ad.loadAd("gdt_bid");
        idle(2);
        String info = "gdt/gdt_bid_500/5.0";
        assertEquals(Arrays.asList("onAdReceive " + info, "onVideoCache " + info), events);
        assertEquals(Arrays.asList("win {expectCostPrice=500, highestLossPrice=300}"), AdStandIn.notices("gdt_bid_500"));
        assertEquals(Arrays.asList("loss {adnId=2, lossReason=1, winPrice=500}"), AdStandIn.notices("gdt_bid_300"));
    }
}
