/*
 * Runs one ad end to end for manual testing. onCreate starts ADJgSdk, reads the ad type and
 * position id from the launching intent, and builds the matching ad object, all of them bound to
 * this activity and some to one FrameLayout. Each ad reports to an inner listener built on Base,
 * which prints every callback with describe and sets finished on close, skip or failure.
 * Interstitial and rewarded ads are shown as soon as they arrive, and native ads are placed into
 * the container by hand.
 */
package cn.jiguang.jgssp.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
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
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgSuspendAdListener;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import java.util.List;

/**
 * The host app: inits the SDK, loads the ad type it is given (extras "type" and "posId") into its
 * container, shows what arrives and prints every listener callback.
 */
public class ExampleActivity extends Activity {
    /**
     * True once the ad has been closed or has failed.
     */
    boolean finished;
    /**
     * The single content view: splash, banner and suspend ads are given it, and native results are
     * added to it as children.
     */
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        // The SDK is initialised with a default config before any ad object below is built and
        // loaded.
        ADJgSdk.getInstance().init(this, new ADJgInitConfig.Builder().build());
        String type = getIntent().getStringExtra("type");
        String posId = getIntent().getStringExtra("posId");
        print("load " + type + " " + posId);
        // String.valueOf turns a missing type into the text "null", so the switch never gets a
        // null, which would throw, and an absent extra falls to the default branch.
        switch (String.valueOf(type)) {
            case "splashad":
                ADJgSplashAd splashAd = new ADJgSplashAd(this, container);
                splashAd.setListener(new Splash());
                splashAd.loadAd(posId);
                break;
            case "banner":
                ADJgBannerAd bannerAd = new ADJgBannerAd(this, container);
                bannerAd.setListener(new Banner());
                bannerAd.loadAd(posId);
                break;
            case "interstitial":
                ADJgInterstitialAd interstitialAd = new ADJgInterstitialAd(this);
                interstitialAd.setListener(new Interstitial());
                interstitialAd.loadAd(posId);
                break;
            case "rewardvod":
                ADJgRewardVodAd rewardVodAd = new ADJgRewardVodAd(this);
                rewardVodAd.setListener(new RewardVod());
                rewardVodAd.loadAd(posId);
                break;
            case "flow":
                ADJgNativeAd nativeAd = new ADJgNativeAd(this);
                // the expected size of a native express ad (some platforms need it)
                nativeAd.setLocalExtraParams(new ADJgExtraParams.Builder().adSize(new ADJgAdSize(640, 360)).build());
                nativeAd.setListener(new Native());
                nativeAd.loadAd(posId, 1);
                break;
            case "suspend":
                ADJgSuspendAd suspendAd = new ADJgSuspendAd(this, container);
                suspendAd.setListener(new Suspend());
                suspendAd.loadAd(posId);
                break;
            default:
                // An unrecognised type loads nothing and is marked finished at once.
                print("unknown ad type " + type);
                finished = true;
        }
    }

    /**
     * Callbacks go to standard output, which on Android ends up in the system log.
     */
    static void print(String line) {
        System.out.println(line);
    }

    /**
     * A missing info prints as "null" instead of throwing.
     */
    static String describe(ADJgAdInfo info) {
        return info == null ? "null" : "platform=" + info.getPlatform() + " platformPosId=" + info.getPlatformPosId() + " ecpm=" + info.getECPM();
    }

    /**
     * Supplies the expose, click, close, failure and receive handlers that each listener subclass
     * inherits; T fixes the info type those handlers take.
     */
    private class Base<T extends ADJgAdInfo> {
        public void onAdExpose(T info) {
            print("onAdExpose " + describe(info));
        }

        public void onAdClick(T info) {
            print("onAdClick " + describe(info));
        }

        public void onAdClose(T info) {
            print("onAdClose " + describe(info));
            // Close ends the run; finished is also set on skip and on failure.
            finished = true;
        }

        public void onAdFailed(ADJgError error) {
            // The conditional wraps both the code and the message, so a null error prints just
            // "code=" with nothing after it.
            print("onAdFailed code=" + (error == null ? "" : error.getCode() + " message=" + error.getError()));
            finished = true;
        }

        public void onAdReceive(T info) {
            print("onAdReceive " + describe(info));
        }
    }

    private class Splash extends Base<ADJgAdInfo> implements ADJgSplashAdListener {
        @Override
        public void onADTick(long millisUntilFinished) {
            print("onADTick " + millisUntilFinished);
        }

        @Override
        public void onAdSkip(ADJgAdInfo info) {
            print("onAdSkip " + describe(info));
            // A skip also ends the run, just like a close.
            finished = true;
        }

        @Override
        public void onReward(ADJgAdInfo info) {
            print("onReward " + describe(info));
        }
    }

    /**
     * Every callback of this listener is answered by the inherited Base methods.
     */
    private class Banner extends Base<ADJgAdInfo> implements ADJgBannerAdListener {
    }

    private class Suspend extends Base<ADJgSuspendAdInfo> implements ADJgSuspendAdListener {
    }

    private class Interstitial extends Base<ADJgInterstitialAdInfo> implements ADJgInterstitialAdListener {
        @Override
        public void onAdReady(ADJgInterstitialAdInfo info) {
            print("onAdReady " + describe(info));
            // Shows the interstitial on this activity as soon as it is ready, without waiting for
            // any user action.
            info.showInterstitial(ExampleActivity.this);
        }
    }

    private class RewardVod extends Base<ADJgRewardVodAdInfo> implements ADJgRewardVodAdListener {
        @Override
        public void onAdReceive(ADJgRewardVodAdInfo info) {
            // Prints through Base, then shows the rewarded video at once without waiting for
            // onVideoCache.
            super.onAdReceive(info);
            info.showRewardVod(ExampleActivity.this);
        }

        @Override
        public void onVideoCache(ADJgRewardVodAdInfo info) {
            print("onVideoCache " + describe(info));
        }

        @Override
        public void onVideoComplete(ADJgRewardVodAdInfo info) {
            print("onVideoComplete " + describe(info));
        }

        @Override
        public void onVideoError(ADJgRewardVodAdInfo info, ADJgError error) {
            print("onVideoError " + describe(info) + " code=" + error.getCode() + " message=" + error.getError());
        }

        @Override
        public void onReward(ADJgRewardVodAdInfo info) {
            print("onReward " + describe(info));
        }
    }

    private class Native extends Base<ADJgNativeAdInfo> implements ADJgNativeAdListener {
        @Override
        public void onAdReceive(List<ADJgNativeAdInfo> infos) {
            for (ADJgNativeAdInfo info : infos) {
                print("onAdReceive " + describe(info));
                // Express ads bring their own view: render is called first, then the view is
                // fetched and added only when it has no parent yet, since adding a view that
                // already has a parent throws.
                if (info instanceof ADJgNativeExpressAdInfo) {
                    ((ADJgNativeExpressAdInfo) info).render(container);
                    View view = ((ADJgNativeExpressAdInfo) info).getNativeExpressAdView(container);
                    if (view != null && view.getParent() == null) {
                        container.addView(view);
                    }
                } else if (info instanceof ADJgNativeFeedAdInfo) {
                    // Feed ads supply only data, so a plain FrameLayout holding one TextView of
                    // title, description and call-to-action text is built, added at full width,
                    // and then passed with the text view to registerViewForInteraction.
                    ADJgNativeFeedAdInfo feed = (ADJgNativeFeedAdInfo) info;
                    FrameLayout adView = new FrameLayout(ExampleActivity.this);
                    TextView text = new TextView(ExampleActivity.this);
                    text.setText(feed.getTitle() + "\n" + feed.getDesc() + "\n" + feed.getCtaText());
                    adView.addView(text);
                    container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    feed.registerViewForInteraction(adView, text);
                }
            }
        }

        @Override
        public void onRenderSuccess(ADJgNativeAdInfo info) {
            print("onRenderSuccess " + describe(info));
        }

        @Override
        public void onRenderFailed(ADJgNativeAdInfo info, ADJgError error) {
            print("onRenderFailed " + describe(info) + " code=" + error.getCode() + " message=" + error.getError());
        }
    }
}
