/*
 * Builds the ad SDK's TTAdConfig from the aggregation SDK's state. Both builders share the app id,
 * app name fallback, debug flag, network type list and multi-process flag; they differ only in the
 * privacy controller. buildAdConfig creates an inline TTCustomController that answers each
 * permission query from ADJgInitConfig and returns device identifiers from ADJgSdk.
 * buildBasicConfig takes its controller from TTSYInitManager instead. directDownloadNetworkTypes
 * maps the download-tip setting to an array, and isPreNougat reports whether the device runs below
 * Android 7.0.
 */
package cn.jiguang.jgssp.adapter.toutiao.util;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;
import cn.jiguang.jgssp.adapter.toutiao.TTSYInitManager;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.jgssp.util.ADJgPackageUtil;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.HashMap;
import java.util.Map;

public class TTAdConfigFactory {

    /**
     * Shared public values; skipMessage states that initialisation is skipped below Android 7.0,
     * the same boundary isPreNougat checks.
     */
    public static int unsetValue = -1;
    public static String skipMessage = "设备系统小于7.0，跳过初始化";

    /**
     * 使用聚合初始化配置中的隐私设置构建配置
     */
    public static TTAdConfig buildAdConfig(String appId, String appName) {
        // initConfig is final so the anonymous controller's callbacks, which run later, read this
        // same config object. If the config is null or isMultiprocess throws, the catch logs an
        // error and multiprocess stays false.
        final ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
        boolean multiprocess = false;
        try {
            multiprocess = initConfig.isMultiprocess();
        } catch (Exception ignored) {
            ADJgLogUtil.e("当前聚合版本不支持设置多进程");
        }
        // appName falls back to the package's application name when the given name is null or
        // empty.
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(!TextUtils.isEmpty(appName) ? appName : ADJgPackageUtil.getAppName(ADJgSdk.getInstance().getContext()))
                .titleBarTheme(0)
                .allowShowNotify(true)
                .debug(ADJgSdk.getInstance().isDebug())
                .directDownloadNetworkType(directDownloadNetworkTypes())
                .supportMultiProcess(multiprocess)
                .customController(new TTCustomController() {
                    // Every permission callback returns false when no config is present, so a
                    // missing config denies each permission.
                    @Override
                    public boolean isCanUseLocation() {
                        if (initConfig != null) {
                            return initConfig.isCanUseLocation();
                        }
                        return false;
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        // The provider reads ADJgSdk's location each time a coordinate is
                        // requested rather than caching it. When no location is available, both
                        // latitude and longitude are 0.
                        return new LocationProvider() {
                            @Override
                            public double getLatitude() {
                                Location location = ADJgSdk.getInstance().getLocation();
                                if (location != null) {
                                    return location.getLatitude();
                                }
                                return 0;
                            }

                            @Override
                            public double getLongitude() {
                                Location location = ADJgSdk.getInstance().getLocation();
                                if (location != null) {
                                    return location.getLongitude();
                                }
                                return 0;
                            }
                        };
                    }

                    @Override
                    public String getDevImei() {
                        return ADJgSdk.getInstance().getImei();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        if (initConfig != null) {
                            return initConfig.isCanUsePhoneState();
                        }
                        return false;
                    }

                    // Audio recording is reported as not allowed whatever the config says.
                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public String getDevOaid() {
                        return ADJgSdk.getInstance().getOAID();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        if (initConfig != null) {
                            return initConfig.isCanUseWifiState();
                        }
                        return false;
                    }

                    @Override
                    public String getMacAddress() {
                        return ADJgSdk.getInstance().getMac();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        if (initConfig != null) {
                            return initConfig.isCanUseReadWriteExternal();
                        }
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        if (initConfig != null) {
                            // The Android ID permission answer follows the config's phone-state
                            // flag.
                            return initConfig.isCanUsePhoneState();
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return ADJgSdk.getInstance().getAndroidId();
                    }

                    @Override
                    public boolean alist() {
                        if (initConfig != null) {
                            return initConfig.isCanReadInstallList();
                        }
                        return false;
                    }

                    @Override
                    public Map<String, Object> userPrivacyConfig() {
                        // A fresh map is built on each call, and keys are added only when a
                        // restriction applies, so an empty map sets no limits. motion_info is
                        // added when sensor use is disallowed. mcod is added when TTSYInitManager
                        // reports OAID retrieval throttling.
                        Map<String, Object> maps = new HashMap<>();
                        // 数据授权，0-禁止
                        if (initConfig != null) {
                            if (!initConfig.isCanUseSensor()) {
                                maps.put("motion_info", "0");
                            }
                        }
                        if (TTSYInitManager.getInstance().getThrottleOaidRetrieval()) {
                            maps.put("mcod", "0");
                        }
                        return maps;
                    }
                })
                .build();
    }

    /**
     * 使用初始化管理器提供的隐私控制构建配置
     */
    public static TTAdConfig buildBasicConfig(String appId, String appName) {
        // Same setup as buildAdConfig, including the caught multiprocess lookup; only the custom
        // controller source differs.
        final ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();
        boolean multiprocess = false;
        try {
            multiprocess = initConfig.isMultiprocess();
        } catch (Exception ignored) {
            ADJgLogUtil.e("当前聚合版本不支持设置多进程");
        }
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(!TextUtils.isEmpty(appName) ? appName : ADJgPackageUtil.getAppName(ADJgSdk.getInstance().getContext()))
                .titleBarTheme(0)
                .allowShowNotify(true)
                .debug(ADJgSdk.getInstance().isDebug())
                .directDownloadNetworkType(directDownloadNetworkTypes())
                .supportMultiProcess(multiprocess)
                .customController(TTSYInitManager.getInstance().getCustomController())
                .build();
    }

    public static int[] directDownloadNetworkTypes() {
        // A downloadTip of 0 yields five network types and 2 yields an empty array. Any other
        // value, such as 1 or -1, yields only type 4.
        int downloadTip = ADJgSdk.getInstance().getDownloadTip();
        int[] types;
        switch (downloadTip) {
            case DownloadTipParam.DOWNLOAD_TIP_NOTHING:
                types = new int[]{4, 2, 3, 5, 1};
                break;
            case DownloadTipParam.DOWNLOAD_TIP_ALL:
                types = new int[]{};
                break;
            default:
                types = new int[]{4};
                break;
        }
        return types;
    }

    public static boolean isPreNougat() {
        // True for API levels below 24, the Nougat release.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}
