/*
 * Loads each jiguang ad type through an AdEventRecorder and checks the listener's ordered events,
 * clicking the adapter's template views found by their R.id. The calls helper builds the expected
 * lists, so each assertion only names the callback sequence. Idle calls after clicks and shows let
 * the resulting callbacks arrive before the checks. Every position here reports a price of 0.0.
 */
package cn.jiguang.jgssp.adapter.jiguang;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.AppTest;
import cn.jiguang.jgssp.adapter.AdEventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The jiguang adapter (011) through the public API, with the test config's jiguang positions and the
 * cn.jiguang stand-in: what the app's listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class JiguangAdTest extends AppTest {
    /**
     * Received infos are read back from app.received by index, in the order the loads delivered
     * them.
     */
    private final AdEventRecorder app = new AdEventRecorder();

    /** Taps the view that holds the view with the id: the template's click area. */
    private static void clickParentOf(View root, int id) {
        ((View) root.findViewById(id).getParent()).performClick();
        // Lets the callbacks posted by the click arrive before the caller checks events.
        idle(0);
    }

    /** The callbacks the app expects: each name with the ad's platform, pos id and price (ticks and failures bare). */
    private static List<String> calls(String posId, String... names) {
        List<String> calls = new ArrayList<>();
        for (String name : names) {
            // For example, "onAdClick" with posId "jg_banner" becomes "onAdClick
            // jiguang/jg_banner/0.0", while "onADTick 5" or "onAdFailed -20005" already contain a
            // space and are kept as given.
            calls.add(name.contains(" ") ? name : name + " jiguang/" + posId + "/0.0");
        }
        return calls;
    }

    @Test
    public void splashRendersTheAdAndSkips() {
        app.load(new ADJgSplashAd(activity, container), ADJgSplashAdListener.class, "jiguang_splash");
        // Clicking the parent of the action button taps the splash template's click area while the
        // countdown runs.
        clickParentOf(container, R.id.adsuyi_jiguang_tv_splash_action_button);
        idle(10);
        // The click does not stop the countdown: ticks 3 to 1 still follow it within the 10
        // seconds idled, and then come onAdSkip and onAdClose.
        assertEquals(calls("jg_splash", "onAdReceive", "onAdExpose", "onADTick 5", "onADTick 4",
                "onAdClick", "onADTick 3", "onADTick 2", "onADTick 1", "onAdSkip",
                "onAdClose"), app.events);
    }

    @Test
    public void bannerRendersTheTemplate() {
        app.load(new ADJgBannerAd(activity, container), ADJgBannerAdListener.class, "jiguang_banner");
        clickParentOf(container, R.id.adsuyi_jiguang_banner_tv_title);
        // The close icon itself is clicked, not its parent, and this yields onAdClose.
        container.findViewById(R.id.adsuyi_jiguang_banner_iv_close).performClick();
        assertEquals(calls("jg_banner", "onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), app.events);
    }

    @Test
    public void interstitialShowsTheTemplateInADialog() {
        app.load(new ADJgInterstitialAd(activity), ADJgInterstitialAdListener.class, "jiguang_interstitial");
        ((ADJgInterstitialAdInfo) app.received.get(0)).showInterstitial(activity);
        // Lets the dialog's content appear before its click and close views are looked up.
        idle(0);
        latestDialog().findViewById(R.id.adsuyi_jiguang_interstitial_fl_click).performClick();
        latestDialog().findViewById(R.id.adsuyi_jiguang_interstitial_iv_close).performClick();
        idle(0);
        assertEquals(calls("jg_interstitial", "onAdReceive", "onAdReady", "onAdExpose", "onAdClick",
                "onAdClose"), app.events);
    }

    @Test
    public void expressAdRendersIntoItsView() {
        app.load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, "jiguang_express");
        ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) app.received.get(0);
        // The express view is attached before render; clicks come only after the idle that follows
        // render.
        container.addView(info.getNativeExpressAdView(container));
        info.render(container);
        idle(0);
        click(container, "title jg_express");
        click(container, "close");
        assertEquals(calls("jg_express", "onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), app.events);
    }

    @Test
    public void expressAdWithExtraParamsButNoSizeLoads() {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setLocalExtraParams(new ADJgExtraParams.Builder().build());
        app.load(ad, ADJgNativeAdListener.class, "jiguang_express");
        // Extra params built without any adSize still load, and onAdReceive is the only event
        // because nothing is shown.
        assertEquals(calls("jg_express", "onAdReceive"), app.events);
    }

    @Test
    public void feedAdBindsTheAppsViews() {
        app.load(new ADJgNativeAd(activity), ADJgNativeAdListener.class, "jiguang_feed");
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) app.received.get(0);
        bindTitle(info);
        idle(0);
        click(container, "title jg_feed");
        assertEquals(calls("jg_feed", "onAdReceive", "onAdExpose", "onAdClick"), app.events);
    }

    @Test
    public void emptyPlatformPosIdFails() {
        app.load(new ADJgInterstitialAd(activity), ADJgInterstitialAdListener.class, "jiguang_empty");
        // The pos id is left empty because the failure entry contains a space and is kept as
        // given.
        assertEquals(calls("", "onAdFailed -20005"), app.events);
    }
}
