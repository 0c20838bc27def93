/*
 * Initializes the ks SDK and hands out loaders for the ks platform. init is guarded by a
 * process-wide static flag, so it runs once per process and only when the platform config is
 * present and passes check(). getSuyiAdapterLoader maps an ad type string to a new loader, and
 * PLATFORM is the key the ad info classes pass as their platform.
 */
package cn.jiguang.jgssp.adapter.ksad;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.ksad.controller.CustomController;
import cn.jiguang.jgssp.adapter.ksad.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.adapter.ksad.loader.NativeAdLoader;
import cn.jiguang.jgssp.adapter.ksad.loader.RewardVodAdLoader;
import cn.jiguang.jgssp.adapter.ksad.loader.SplashAdLoader;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Arrays;
import java.util.List;

/**
 * ks 初始化器
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting {
    @Override
    public boolean inited() {
        // Reads the static flag, so every instance reports the same state.
        return initialized;
    }

    private static boolean initialized = false;
    private static final String[] SDK_VERSIONS = {"3.6.8.10281"};

    public static final String PLATFORM = "ksad";

    @Override
    public void init(ADSuyiPlatform suyiPlatform, ADSuyiAdapterIniterExtParams extParams) {
        if (!initialized && suyiPlatform != null && suyiPlatform.check()) {
            KsAdSDK.init(ADJgSdk.getInstance().getContext(),
                    new SdkConfig.Builder().appId(suyiPlatform.getAppId()).showNotification(true).debug(ADJgSdk.getInstance().isDebug())
                            .customController(new CustomController()).build());
            // The flag is set after KsAdSDK.init returns, so if init throws, a later call tries
            // again.
            initialized = true;
        }
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String type) {
        // Each call builds a new loader, and any type other than the four listed returns null.
        if ("splashad".equals(type)) {
            return new SplashAdLoader();
        } else if ("flow".equals(type)) {
            return new NativeAdLoader();
        } else if ("rewardvod".equals(type)) {
            return new RewardVodAdLoader();
        } else if ("interstitial".equals(type)) {
            return new InterstitialAdLoader();
        }
        return null;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(SDK_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return "3.3.32.10281";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enable) {
        // One switch sets both personal and programmatic recommendation.
        KsAdSDK.setPersonalRecommend(enable);
        KsAdSDK.setProgrammaticRecommend(enable);
    }
}
