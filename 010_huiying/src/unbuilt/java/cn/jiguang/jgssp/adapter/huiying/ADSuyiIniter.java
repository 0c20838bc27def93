/*
 * Connects this ad platform to the host SDK. init builds an HRConfig from the host ADJgSdk
 * settings and passes it to AdSdk.init once per process. getSuyiAdapterLoader then supplies a new
 * loader for each ad type string. The privacy callbacks given to the ad SDK read the host config
 * and the device getters on every call. personalizedAdEnabled is shared with the anonymous
 * controller, so later calls to setPersonalizedAdEnabled change what that controller reports.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.text.TextUtils;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;
import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.huiying.loader.MyBannerAdLoader;
import cn.jiguang.jgssp.adapter.huiying.loader.MyInterstitialAdLoader;
import cn.jiguang.jgssp.adapter.huiying.loader.MyNativeAdLoader;
import cn.jiguang.jgssp.adapter.huiying.loader.MyRewardVodAdLoader;
import cn.jiguang.jgssp.adapter.huiying.loader.MySplashAdLoader;
import cn.jiguang.jgssp.adapter.huiying.manager.ValueHolder;
import cn.jiguang.jgssp.bid.ADSuyiBidType;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting, ADSuyiBidType{

    /**
     * 渠道标识
     */
    public static final String PLATFORM = "huiying";
    /**
     * Static, so the init guard holds across all instances in the process. It is set only after
     * AdSdk.init returns, so an exception there leaves it false and a later init call tries again.
     */
    private static boolean initialized = false;
    /**
     * Host SDK versions this adapter declares support for, returned as a list by
     * getSupportADSuyiSdkVersions.
     */
    private static final String[] SDK_VERSIONS = {"3.9.0.01311"};

    /**
     * Defaults to true and is read by the controller's enablePersonalRecommend at call time rather
     * than copied into the config.
     */
    private boolean personalizedAdEnabled = true;

    /**
     * Fixed bid type value reported to the host.
     */
    public int getBidType() {
        return 1;
    }

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // Returns silently when already initialized, when platform is null or when
        // platform.check() fails. In the last two cases initialized stays false.
        if (!initialized && platform != null && platform.check()) {
            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
            // Debug is enabled when the host has no config yet or its config asks for debug; for
            // example, a null config gives enableDebug(true).
            HRConfig.Builder builder = new HRConfig.Builder().appId(platform.getAppId())
                    .enableDebug(initConfig == null || initConfig.isDebug())
                    .downloadConfirm(getDownloadTipsType())

                    .customController(new HRConfig.CustomController(){

                        @Override
                        public String getOaid() {
                            return ADJgSdk.getInstance().getOAID();
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            // Each permission check fetches the config afresh and treats a missing
                            // config as allowed.
                            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
                            return initConfig == null || initConfig.isCanUseLocation();
                        }

                        @Override
                        public boolean enablePersonalRecommend() {
                            return personalizedAdEnabled;
                        }

                        @Override
                        public String getMacAddress() {
                            // Device identifiers are looked up only when the host holds a context;
                            // otherwise null is returned.
                            if (ADJgSdk.getInstance().getContext() != null) {
                                return ADJgSdk.getInstance().getMacAddress(ADJgSdk.getInstance().getContext());
                            }
                            return null;
                        }

                        @Override
                        public boolean canUseMacAddress() {
                            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
                            // MAC address use follows the host's wifi-state switch.
                            return initConfig == null || initConfig.isCanUseWifiState();
                        }

                        @Override
                        public String getAndroidId() {
                            if (ADJgSdk.getInstance().getContext() != null) {
                                return ADJgSdk.getInstance().getAndroidId(ADJgSdk.getInstance().getContext());
                            }
                            return null;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
                            // Android ID and IMEI both follow the same phone-state switch.
                            return initConfig == null || initConfig.isCanUsePhoneState();
                        }

                        @Override
                        public String getImei() {
                            if (ADJgSdk.getInstance().getContext() != null) {
                                return ADJgSdk.getInstance().getImei(ADJgSdk.getInstance().getContext());
                            }
                            return null;
                        }

                        @Override
                        public boolean isCanUseImei() {
                            ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
                            return initConfig == null || initConfig.isCanUsePhoneState();
                        }
                    });

            // wxAppId没有的话不需要设置
            if (!TextUtils.isEmpty(ValueHolder.getValue())) {
                builder.setWxAppid(ValueHolder.getValue());
            }
            // The context comes from the host SDK at this moment, not from the platform argument.
            AdSdk.init(ADJgSdk.getInstance().getContext(), builder.build());
            initialized = true;
        }
    }

    @Override
    public boolean inited() {
        return initialized;
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        // Matches exact lowercase strings, and "flow" maps to the native loader. Any other value,
        // including null, gives null. Each call builds a fresh loader.
        if ("banner".equals(adType)) {
            return new MyBannerAdLoader();
        } else if ("flow".equals(adType)) {
            return new MyNativeAdLoader();
        } else if ("splashad".equals(adType)) {
            return new MySplashAdLoader();
        } else if ("interstitial".equals(adType)) {
            return new MyInterstitialAdLoader();
        } else if ("rewardvod".equals(adType)) {
            return new MyRewardVodAdLoader();
        }
        return null;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(SDK_VERSIONS);
    }

    @Override
    public String getAdapterVersion() {
        return "1.4.11.7.06071";
    }

    public int getDownloadTipsType() {
         // Maps the host download tip setting to the value passed to downloadConfirm: any nonzero
         // tip gives 1, and zero gives 2.
         return ADJgSdk.getInstance().getDownloadTip() != DownloadTipParam.DOWNLOAD_TIP_NOTHING ? 1 : 2;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled){
        this.personalizedAdEnabled = enabled;
    }
}
