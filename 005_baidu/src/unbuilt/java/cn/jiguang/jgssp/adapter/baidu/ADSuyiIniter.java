/*
 * Starts the Baidu ad SDK once per process and hands out a new loader for each supported ad type.
 * init returns early when already initialized, when the platform is null or when platform.check()
 * fails. Otherwise it builds the Baidu config from the platform's app id and an https flag read
 * from ConfigManager (default false), starts it with the SDK-wide context, then copies permission
 * choices from ADJgSdk's init config. The static initialized flag is set only at the end, so
 * inited() reports true only after a full pass.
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
import cn.jiguang.jgssp.bid.ADSuyiBidType;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType {

    public static final String PLATFORM = "baidu";
    //是否初始化
    private static boolean initialized = false;
    //适配平台的版本号
    private static final String[] sdkVersions = {"3.9.5.11111"};

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams data) {
        //先判断是否已经初始化过、platform非空、platform.check()也为true，只有这样才执行广告SDK的初始化
        if (initialized || platform == null || !platform.check()) {
            // The early return leaves initialized false, so a later call with a valid platform can
            // still initialize.
            return;
        }

        //平台的配置参数，这里都是传递过来，直接使用即可
        BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
                //设置appSId
                .setAppsid(platform.getAppId())
                //设置是否使用https
                .setHttps(ConfigManager.getInstance().getBoolean("use_https", false))
                .build(ADJgSdk.getInstance().getContext());
        baiduAdConfig.init();

        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
        // With no init config, no permission setting is applied here and init still completes.
        if (config != null) {
            //百度的权限设置接口
            MobadsPermissionSettings.setPermissionReadDeviceID(config.isCanUsePhoneState());
            // Device id, storage and app list all follow the phone-state flag; only location reads
            // its own flag.
            MobadsPermissionSettings.setPermissionStorage(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionAppList(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionLocation(config.isCanUseLocation());
        }

        //标记为已经初始化
        initialized = true;
    }

    @Override
    public boolean inited() {
        //返回初始化的标记
        return initialized;
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        //根据adType返回不同的ADSuyiAdapterLoader，比如adType为splashad，则返回SplashAdLoader对象
        if ("splashad".equals(adType)) {
            // Each call returns a new loader, so no loader is shared between requests.
            return new SplashAdLoader();
        }
        if ("banner".equals(adType)) {
            return new BannerAdLoader();
        }
        if ("flow".equals(adType)) {
            return new NativeAdLoader();
        }
        if ("rewardvod".equals(adType)) {
            return new RewardVodAdLoader();
        }
        if ("interstitial".equals(adType)) {
            return new InterstitialAdLoader();
        }
        // Unknown types return null, and so does a null adType, because equals is called on the
        // literal. For example, "native" yields null; only "flow" maps to NativeAdLoader.
        return null;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        //当前适配包适配的支持的平台的版本号
        return Arrays.asList(sdkVersions);
    }

    @Override
    public String getAdapterVersion() {
        //当前的适配包的版本号
        return "9.371.11112";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean isEnabled) {
        //百度个性化广告设置
        MobadsPermissionSettings.setLimitPersonalAds(!isEnabled);
    }

    @Override
    public int getBidType() {
        return 1;
    }
}
