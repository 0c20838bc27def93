package cn.jiguang.jgssp.adapter;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapter tests whose platform SDK is a stand-in in stubs/ (gdt, beizi, octopus): an app
 * listener of any type records each callback it receives as "method platform/platformPosId/eCPM" (or
 * the error code, or the value).
 * Stand-in prices are the slot id's trailing digits in cents, so "gdt_banner_800" is received at 8.0.
 */
public abstract class StandInAdapterTest extends AppTest {
    protected final List<String> events = new ArrayList<>();
    /** What the last onAdReceive carried (an ad info, or the list of native ad infos). */
    protected Object received;

    /** An app listener that records every callback in events. */
    protected <T> T listener(Class<T> type) {
        return listener(type, (name, args) -> {
            if (name.equals("onAdReceive")) {
                received = args[0];
            }
            StringBuilder event = new StringBuilder(name);
            for (Object arg : args == null ? new Object[0] : args) {
                event.append(' ').append(describeArg(arg));
            }
            events.add(event.toString());
        });
    }

    private static String describeArg(Object arg) {
        if (arg instanceof ADJgAdInfo) {
            return describe((ADJgAdInfo) arg);
        }
        if (arg instanceof ADJgError) {
            return String.valueOf(((ADJgError) arg).getCode());
        }
        if (arg instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) arg) {
                items.add(describeArg(item));
            }
            return items.toString();
        }
        return String.valueOf(arg);
    }

    /** Clicks the first view under root whose tag is the given one ("close": a stand-in ad's close). */
    protected static boolean clickTagged(View root, Object tag) {
        View view = root.findViewWithTag(tag);
        return view != null && view.performClick();
    }

    /** Clicks the stand-in ad's content (the view that reports clicks) under root. */
    protected static boolean clickContent(View root) {
        View close = root.findViewWithTag("close");
        if (close == null || !(close.getParent() instanceof ViewGroup)) {
            return false;
        }
        return ((ViewGroup) close.getParent()).getChildAt(0).performClick();
    }

    // What an app does with each ad type; the events tell what its listener received.

    /** Loads a splash into the container and waits the given seconds. */
    protected void splash(String posId, int seconds) {
        ADJgSplashAd ad = new ADJgSplashAd(activity, container);
        ad.setListener(listener(ADJgSplashAdListener.class));
        ad.loadAd(posId);
        idle(seconds);
    }

    /** Loads a banner into the container, clicks it and closes it. */
    protected void banner(String posId) {
        ADJgBannerAd ad = new ADJgBannerAd(activity, container);
        ad.setListener(listener(ADJgBannerAdListener.class));
        ad.loadAd(posId);
        idle(2);
        assertTrue(clickContent(container));
        assertTrue(clickTagged(container, "close"));
    }

    /** Loads an interstitial; when show, shows it, clicks it and closes it. */
    protected void interstitial(String posId, boolean show) {
        ADJgInterstitialAd ad = new ADJgInterstitialAd(activity);
        ad.setListener(listener(ADJgInterstitialAdListener.class));
        ad.loadAd(posId);
        idle(2);
        if (show) {
            ((ADJgInterstitialAdInfo) received).showInterstitial(activity);
            idle(1);
            View root = activity.getWindow().getDecorView();
            assertTrue(clickContent(root));
            assertTrue(clickTagged(root, "close"));
        }
    }

    /** Loads a reward video; when show, shows it, lets it play and closes it. */
    protected void rewardVideo(String posId, boolean show) {
        ADJgRewardVodAd ad = new ADJgRewardVodAd(activity);
        ad.setListener(listener(ADJgRewardVodAdListener.class));
        ad.loadAd(posId);
        idle(2);
        if (show) {
            ((ADJgRewardVodAdInfo) received).showRewardVod(activity);
            idle(1);
            assertTrue(clickTagged(activity.getWindow().getDecorView(), "close"));
        }
    }

    /** Loads count native ads, with the app's extra params when given. */
    protected void loadNative(String posId, int count, ADJgExtraParams params) {
        ADJgNativeAd ad = new ADJgNativeAd(activity);
        ad.setListener(listener(ADJgNativeAdListener.class));
        if (params != null) {
            ad.setLocalExtraParams(params);
        }
        ad.loadAd(posId, count);
        idle(2);
    }

    /** Loads count native express ads; when show, renders the last in the container, clicks and closes it. */
    protected void nativeExpress(String posId, int count, boolean show) {
        loadNative(posId, count, null);
        if (show) {
            List<?> infos = (List<?>) received;
            ADJgNativeExpressAdInfo info = (ADJgNativeExpressAdInfo) infos.get(infos.size() - 1);
            container.addView(info.getNativeExpressAdView(container));
            info.render(container);
            idle(1);
            assertTrue(clickContent(container));
            assertTrue(clickTagged(container, "close"));
        }
    }

    /**
     * Loads a self-rendered native ad and binds it to the app's layout (a title, and the ad's media
     * view when it has one), then clicks the title.
     */
    protected ADJgNativeFeedAdInfo nativeFeed(String posId) {
        loadNative(posId, 1, null);
        ADJgNativeFeedAdInfo info = (ADJgNativeFeedAdInfo) ((List<?>) received).get(0);
        info.setVideoListener(listener(ADJgNativeVideoListener.class));
        FrameLayout adLayout = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(info.getTitle());
        adLayout.addView(title);
        if (info.hasMediaView()) {
            adLayout.addView(info.getMediaView(adLayout));
        }
        container.addView(adLayout);
        info.registerViewForInteraction(adLayout, title);
        idle(1);
        assertTrue(title.performClick());
        return info;
    }
}
