/*
 * Registers this ad platform with the aggregation SDK. init sets up JAdApi once, using the host
 * SDK's context and debug flag, and then initialises the native ad API. getSuyiAdapterLoader hands
 * out a new loader for each ad-type string. The static inited flag is shared by every instance, so
 * after one successful init, later init calls do nothing.
 */
package cn.jiguang.jgssp.adapter.jiguang;

import androidx.annotation.MainThread;

import cn.jiguang.ads.nativ.api.JNativeAdApi;
import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.jiguang.loader.BannerAdLoader;
import cn.jiguang.jgssp.adapter.jiguang.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.adapter.jiguang.loader.NativeAdLoader;
import cn.jiguang.jgssp.adapter.jiguang.loader.SplashAdLoader;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.union.ads.base.api.JAdApi;
import cn.jiguang.union.ads.base.api.JAdConfig;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter {
    /**
     * 平台支持的聚合SDK版本号
     */
    private static final String[] SUPPORT_ADSUYI_SDK_VERSIONS = new String[]{
            "3.6.0.04091"
    };

    /**
     * 极光平台标识
     */
    public static final String PLATFORM = "jiguang";

    /**
     * 初始化状态
     */
    private static boolean inited = false;

    @Override
    @MainThread
    public void init(ADSuyiPlatform adSuyiPlatform, ADSuyiAdapterIniterExtParams extParams) {
        if (!inited) {
            // A null platform or a failed check returns without setting inited, so a later call
            // can try again.
            if (adSuyiPlatform == null || !adSuyiPlatform.check()) {
                return;
            }
            // The library logger is enabled exactly when the host config's isDebug() is true.
            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
            JAdApi.config(ADJgSdk.getInstance().getContext(),new JAdConfig.Builder()
                    .setLoggerEnable(initConfig.isDebug())
                    .build());
            JNativeAdApi.init(ADJgSdk.getInstance().getContext());
            // This is set only after both library calls return, so if either throws, inited stays
            // false.
            inited = true;
        }
    }

    @Override
    public boolean inited() {
        return inited;
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String ad_type) {
        // Each call builds a new loader. An unknown or null type string returns null, for example
        // "reward" gets null. Calling equals on the literal keeps a null ad_type from throwing.
        if ("splashad".equals(ad_type)) {
            return new SplashAdLoader();
        } else if ("banner".equals(ad_type)) {
            return new BannerAdLoader();
        } else if ("flow".equals(ad_type)) {
            return new NativeAdLoader();
        } else if ("interstitial".equals(ad_type)) {
            return new InterstitialAdLoader();
        }
        return null;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Arrays.asList gives a fixed-size view over the static array, so callers cannot add or
        // remove entries.
        return Arrays.asList(SUPPORT_ADSUYI_SDK_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
