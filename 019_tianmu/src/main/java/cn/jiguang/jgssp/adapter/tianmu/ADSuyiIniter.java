/*
 * Initializes the Tianmu ad SDK for the aggregation layer. init builds a TianmuInitConfig from the
 * app id and ADJgInitConfig flags, attaches a custom controller that supplies device identifiers
 * and location, then starts the SDK and reports the outcome through the base initer's
 * callInitSuccess and callInitFailed. Device data and privacy flags come from one of two sources,
 * chosen once per init call: TianmuSYInitManager when its isUse flag is set, otherwise ADJgSdk
 * together with the passed config. initMachineId and setPersonalizedAdEnabled forward directly to
 * Tianmu's global settings.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.location.Location;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiTianmuAdapterIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.tianmu.TianmuSDK;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.config.TianmuAdConfig;
import com.tianmu.config.TianmuCustomController;
import com.tianmu.config.TianmuInitConfig;
import com.tianmu.config.TianmuLocationProvider;
import com.tianmu.listener.TianmuInitListener;

public class ADSuyiIniter extends ADBaseIniter implements ADSuyiTianmuAdapterIniter {
    @Override
    public String getAdapterVersion() {
        // Fixed version string for this adapter, returned unchanged on every call.
        return "3.0.6.5.02061";
    }

    @Override
    public void initMachineId(String machineId) {
        // Passes the machine id directly to Tianmu's singleton ad config, with no validation or
        // storage here.
        TianmuAdConfig.getInstance().initMachineId(machineId);
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // Uses a static Tianmu call, so the setting is not tied to any loader or initer instance.
        TianmuSDK.setPersonalizedAds(enabled);
    }

    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {
        TianmuInitConfig.Builder builder = new TianmuInitConfig.Builder();
        builder.appId(appId);
        // Debug, sandbox, WeChat app id and multiprocess flags always come from the passed config,
        // whichever device-data source is picked below.
        builder.debug(config.isDebug());
        builder.isSandbox(config.isSandbox());
        builder.setWXAppId(config.getWxAppId());
        builder.setMultiprocess(config.isMultiprocess());

        // The source is picked here. When the manager reports isUse, the controller getters and
        // the four privacy flags all read from it; otherwise they read from ADJgSdk and config.
        // Each getter reads its source when it is called, so values are not captured at init time.
        if (TianmuSYInitManager.getInstance().isUse()) {
            builder.setTianmuCustomController(new TianmuCustomController() {
                @Override
                public String getDevImei() {
                    return TianmuSYInitManager.getInstance().getImei();
                }

                @Override
                public String getDevOaid() {
                    return TianmuSYInitManager.getInstance().getOaid();
                }

                @Override
                public String getDevVaid() {
                    return TianmuSYInitManager.getInstance().getVaid();
                }

                @Override
                public String getAndroidId() {
                    return TianmuSYInitManager.getInstance().getAndroidId();
                }

                @Override
                public TianmuLocationProvider getTianmuLocation() {
                    // Each getTianmuLocation call builds a new provider, and latitude and
                    // longitude are each read from the manager separately at call time.
                    return new TianmuLocationProvider() {
                        @Override
                        public double getLatitude() {
                            return TianmuSYInitManager.getInstance().getLatitude();
                        }

                        @Override
                        public double getLongitude() {
                            return TianmuSYInitManager.getInstance().getLongitude();
                        }
                    };
                }

                @Override
                public String getMacAddress() {
                    return TianmuSYInitManager.getInstance().getMac();
                }
            });
            // In this branch, consent and the location, phone-state and wifi-state permissions
            // come from the manager, not from config.
            builder.agreePrivacyStrategy(TianmuSYInitManager.getInstance().isAgreePrivacyStrategy());
            builder.isCanUseLocation(TianmuSYInitManager.getInstance().isCanUseLocation());
            builder.isCanUsePhoneState(TianmuSYInitManager.getInstance().isCanUsePhoneState());
            builder.isCanUseWifiState(TianmuSYInitManager.getInstance().isCanUseWifiState());
            // isFlag is set to true in both branches, so it does not depend on the chosen source.
            builder.isFlag(true);
        } else {
            builder.setTianmuCustomController(new TianmuCustomController() {
                @Override
                public String getDevImei() {
                    return ADJgSdk.getInstance().getImei();
                }

                @Override
                public String getDevOaid() {
                    return ADJgSdk.getInstance().getOAID();
                }

                @Override
                public String getDevVaid() {
                    return ADJgSdk.getInstance().getVAID();
                }

                @Override
                public String getAndroidId() {
                    return ADJgSdk.getInstance().getAndroidId();
                }

                @Override
                public TianmuLocationProvider getTianmuLocation() {
                    return new TianmuLocationProvider() {
                        @Override
                        public double getLatitude() {
                            // ADJgSdk may have no location. A null Location gives 0.0 here and in
                            // getLongitude. Each getter calls getLocation on its own, so the two
                            // values can come from different Location objects if the location
                            // changes between calls.
                            Location location = ADJgSdk.getInstance().getLocation();
                            if (location != null) {
                                return location.getLatitude();
                            }
                            return 0D;
                        }

                        @Override
                        public double getLongitude() {
                            Location location = ADJgSdk.getInstance().getLocation();
                            if (location != null) {
                                return location.getLongitude();
                            }
                            return 0D;
                        }
                    };
                }

                @Override
                public String getMacAddress() {
                    return ADJgSdk.getInstance().getMac();
                }
            });
            // In this branch, consent and permission flags are taken from the passed config.
            builder.agreePrivacyStrategy(config.isAgreePrivacyStrategy());
            builder.isCanUseLocation(config.isCanUseLocation());
            builder.isCanUsePhoneState(config.isCanUsePhoneState());
            builder.isCanUseWifiState(config.isCanUseWifiState());
            builder.isFlag(true);
        }

        // The listener reports the result. onInitFinished logs and calls callInitSuccess.
        // onInitFailed logs the code and message when an error object is present, or a plain line
        // when it is null, and calls callInitFailed in both cases.
        TianmuSDK.getInstance().init(context, builder.build(), new TianmuInitListener() {
            @Override
            public void onInitFinished() {
                ADJgLogUtil.d("tianmuadapter init success");
                callInitSuccess();
            }

            @Override
            public void onInitFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    ADJgLogUtil.d("tianmuadapter init fail code : " + tianmuError.getCode() + " msg : " + tianmuError.getError());
                } else {
                    ADJgLogUtil.d("tianmuadapter init fail");
                }
                callInitFailed();
            }
        });
    }

    @Override
    public boolean isClientBid() {
        // Always returns true, so every loader of this adapter is treated as client-bid and
        // receives adapterBiddingResult.
        return true;
    }
}
