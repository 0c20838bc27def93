/*
 * Starts the mobads SDK once per process from the platform settings, maps the app's privacy config
 * onto the SDK's permission switches, and returns a new loader for each supported ad type. The
 * static initialized flag is shared by all instances, so inited reports true only after one init
 * succeeds, and every later init call skips setup.
 */
package cn.jiguang.jgssp.adapter.baidu;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.baidu.config.ConfigManager;
import cn.jiguang.jgssp.adapter.baidu.loader.BannerAdLoader;
import cn.jiguang.jgssp.adapter.baidu.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.adapter.baidu.loader.NativeAdLoader;
import cn.jiguang.jgssp.adapter.baidu.loader.RewardVodAdLoader;
import cn.jiguang.jgssp.adapter.baidu.loader.SplashAdLoader;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting {

    /**
     * 支持的ADSuyi SDK版本
     */
    private static final String[] SUPPORTED_VERSIONS = new String[]{
            "3.6.6.08031"
    };

    public static final String PLATFORM = "baidu";

    private static boolean initialized = false;

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        if (initialized) {
            return;
        }
        // An invalid platform leaves initialized false, so a later call with good settings can
        // still start the SDK.
        if (platform == null || !platform.check()) {
            //参数有误
            return;
        }
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(platform.getAppId())
                .setHttps(ConfigManager.getInstance().getBoolean("use_https", false))
                .build(ADJgSdk.getInstance().getContext());
        config.init();

        ADJgInitConfig jgInitConfig = ADJgSdk.getInstance().getConfig();
        // Without a config the SDK keeps its own permission defaults. Device-ID, storage and
        // app-list access all follow the phone-state flag; only location has its own flag.
        if (jgInitConfig != null) { //按app的隐私配置设置权限
            MobadsPermissionSettings.setPermissionReadDeviceID(jgInitConfig.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionStorage(jgInitConfig.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionAppList(jgInitConfig.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionLocation(jgInitConfig.isCanUseLocation());
        }
        initialized = true;
    }

    @Override
    public boolean inited() {
        return initialized;
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        ADSuyiAdapterLoader adapterLoader = null;
        // Unknown or null types fall through and return null; each call builds a fresh loader.
        if ("splashad".equals(adType)) {
            adapterLoader = new SplashAdLoader();
        }else if ("banner".equals(adType)){
            adapterLoader = new BannerAdLoader();
        }else if ("flow".equals(adType)){
            adapterLoader = new NativeAdLoader();
        }else if ("rewardvod".equals(adType)){
            adapterLoader = new RewardVodAdLoader();
        }else if ("interstitial".equals(adType)){
            adapterLoader = new InterstitialAdLoader();
        }
        return adapterLoader;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        // Fixed-size list backed by the static array: add or remove throw, and set would change
        // the array itself.
        return Arrays.asList(SUPPORTED_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return "9.225.08181";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // Inverted: enabling personalized ads turns the limit off, so true sets the limit to
        // false.
        MobadsPermissionSettings.setLimitPersonalAds(!enabled);
    }
}
