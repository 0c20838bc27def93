/*
 * Wraps one-time startup of the TTAdSdk ad library behind a lazily created singleton. init builds
 * a TTAdConfig from the host ADJgSdk settings, marks the manager initialized, then calls
 * TTAdSdk.init and TTAdSdk.start, passing a start failure on to the supplied ADSuyiIniter. The
 * config's custom controller asks ADJgSdk for privacy switches and device data each time the ad
 * library calls it, so later changes to the host config are seen. createAdNative2 hands out a
 * TTAdNative only after init has passed its one-time check.
 */
package cn.jiguang.jgssp.adapter.toutiao.manager;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.toutiao.ADSuyiIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.jgssp.util.ADJgPackageUtil;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class ToutiaoSdkManager {
    /**
     * Created on the first getInstance call; the second null check inside the class lock makes a
     * thread that waited on the lock reuse the instance the other thread made.
     */
    private static ToutiaoSdkManager instance;

    /**
     * Set by the first init call that gets a non-null config and never cleared, so later init
     * calls return early and createAdNative2 stops returning null.
     */
    private boolean initialized;
    /**
     * Rebuilt on every init call, but only the first one is passed to TTAdSdk.init.
     */
    private TTAdConfig ttAdConfig;

    public static ToutiaoSdkManager getInstance() {
        if (instance == null) {
            synchronized (ToutiaoSdkManager.class) {
                if (instance == null) {
                    instance = new ToutiaoSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the app name from ADJgPackageUtil when appName is null or empty, and leaves
     * multi-process support off if the host config cannot report it.
     */
    private TTAdConfig buildConfig(String appId, String appName) {
        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();

        // Any exception from the host config here is only logged, and the build goes on.
        try {
            config.isTtUseTextureView();
        } catch (Exception e) {
            ADJgLogUtil.e("当前ADSuyi版本不支持TextureView控件播放视频设置");
        }

        // Stays false unless the host config answers without throwing.
        boolean isMultiprocess = false;
        try {
            isMultiprocess = config.isMultiprocess();
        } catch (Exception e) {
            ADJgLogUtil.e("当前ADSuyi版本不支持设置多进程");
        }

        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(TextUtils.isEmpty(appName) ? ADJgPackageUtil.getAppName(ADJgSdk.getInstance().getContext()) : appName)
                .titleBarTheme(0)
                //是否允许SDK展示通知栏提示(若设置为false则会导致通知栏不显示下载进度)
                .allowShowNotify(true)
                //是否显示debug日志
                .debug(ADJgSdk.getInstance().isDebug())
                //是否支持多进程 true 支持
                .supportMultiProcess(isMultiprocess)
                .directDownloadNetworkType(getDownloadNetworkTypes())
                .customController(new TTCustomController() {
                    // When no host config exists, location is allowed; Wi-Fi state and phone state
                    // use the same default, while external storage and the install list default to
                    // refused.
                    @Override
                    public boolean isCanUseLocation() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUseLocation();
                    }

                    @Override
                    public String getDevImei() {
                        // Without a context from ADJgSdk no IMEI is offered and null is returned;
                        // the MAC address and Android ID follow the same rule.
                        if (ADJgSdk.getInstance().getContext() != null) {

                            return ADJgSdk.getInstance().getImei(ADJgSdk.getInstance().getContext());
                        }
                        return null;
                    }

                    @Override
                    public String getMacAddress() {
                        if (ADJgSdk.getInstance().getContext() != null) {

                            return ADJgSdk.getInstance().getMac(ADJgSdk.getInstance().getContext());
                        }
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config != null && config.isCanUseReadWriteExternal();
                    }

                    // Reports whether the host config allows reading the install list, and returns
                    // false when there is no config.
                    @Override
                    public boolean alist() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config != null && config.isCanReadInstallList();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevOaid() {
                        return ADJgSdk.getInstance().getOAID();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUsePhoneState();
                    }

                    @Override
                    public String getAndroidId() {
                        if (ADJgSdk.getInstance().getContext() != null) {

                            return ADJgSdk.getInstance().getAndroidId(ADJgSdk.getInstance().getContext());
                        }
                        return null;
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        // Coordinates are read fresh on each call, and a missing context or
                        // location gives 0 for both latitude and longitude.
                        return new LocationProvider() {
                            @Override
                            public double getLatitude() {
                                if (ADJgSdk.getInstance().getContext() != null) {
                                    Location location = ADJgSdk.getInstance().getLocation(ADJgSdk.getInstance().getContext());
                                    if (location != null) {
                                        return location.getLatitude();
                                    }
                                    return 0;
                                }
                                return 0;
                            }

                            @Override
                            public double getLongitude() {
                                if (ADJgSdk.getInstance().getContext() != null) {
                                    Location location = ADJgSdk.getInstance().getLocation(ADJgSdk.getInstance().getContext());
                                    if (location != null) {
                                        return location.getLongitude();
                                    }
                                    return 0;
                                }
                                return 0;
                            }
                        };
                    }
                })
                .build();
    }

    // network types on which downloads may start directly, chosen by the download tip setting
    private static int[] getDownloadNetworkTypes() {
        // Setting 0 gives the five-entry list and 2 an empty list; any other value, for example 1,
        // falls to the default single entry 4.
        switch (ADJgSdk.getInstance().getDownloadTip()) {
            case 0:
                int[] defaultNetConfig = new int[]{4, 2, 3, 5, 1};
                return defaultNetConfig;
            case 2:
                return new int[0];
            default:
                return new int[]{4};
        }
    }

    /**
     * Only the first call with a non-null config starts the SDK; later calls just rebuild
     * ttAdConfig and return. Success is only logged, initer hears only of failure through
     * callInitFailed, and a null initer is allowed.
     */
    public void init(String appId, String appName, final ADSuyiIniter initer) {
        this.ttAdConfig = buildConfig(appId, appName);
        //单次初始化
        if (initialized || this.ttAdConfig == null) {
            return;
        }
        // Set before TTAdSdk.start reports back, so createAdNative2 returns an instance even if
        // start later reports failure.
        initialized = true;

        TTAdSdk.init(ADJgSdk.getInstance().getContext(), ttAdConfig);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                ADJgLogUtil.d("toutiaoadapter init success");
            }

            @Override
            public void fail(int i, String s) {
                // The library's error code and message go to the debug log before initer is told.
                ADJgLogUtil.d("toutiaoadapter init fail code: " + i + " msg: " + s);
                if (initer != null) {
                    initer.callInitFailed();
                }
            }
        });
    }

    /**
     * Returns null until init has set initialized, so callers must check the result for null.
     */
    public TTAdNative createAdNative2(Context context) {
        if (initialized) {
            return TTAdSdk.getAdManager().createAdNative(context);
        } else {
            return null;
        }
    }
}
