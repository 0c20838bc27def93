/*
 * Builds the configuration for the cn.haorui ad SDK from the aggregator's global settings,
 * initializes the SDK, and then reports success to the base initer. Privacy answers are not fixed
 * at init time. The custom controller handed to the SDK re-reads ADJgSdk's current config, OAID
 * and Android ID each time the SDK asks. The personalized-ad answer comes from a field that
 * setPersonalizedAdEnabled can change later. The boot-id and install-broadcast switches come from
 * HYJGInitManager and are read only once, here, so they must be set before init runs.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.content.Context;
import android.text.TextUtils;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;
import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.ad.api.annotation.DownloadTipParam;
import cn.jiguang.jgssp.adapter.huiying.config.HYWxConfig;
import cn.jiguang.jgssp.config.ADJgInitConfig;

/**
 * 用于初始化组件
 */
public class ADSuyiIniter extends ADBaseIniter {
    /**
     * 渠道标识
     */
    public static final String PLATFORM = "huiying";

    /**
     * Defaults to true. enablePersonalRecommend reads it live, so a later setter call affects
     * later SDK queries without re-initializing.
     */
    private boolean personalizedAdEnabled = true;

    /**
     * 初始化组件
     *
     * @param context  上下文
     * @param appId    媒体id
     * @param config   极光的初始化配置
     */
    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {
        HRConfig.Builder builder = new HRConfig.Builder()
                .appId(appId)
                .enableDebug(config == null || config.isDebug())
                .enableBootId(HYJGInitManager.getInstance().enableBootId())
                .enableInstallBroadcast(HYJGInitManager.getInstance().enableInstallBroadcast())
                .downloadConfirm(getDownloadTipsType())
                .customController(new HRConfig.CustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        // This local config shadows the init parameter. It is fetched fresh on
                        // every call, and a null config counts as allowed.
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUseLocation();  //允许SDK获取地理位置信息
                    }

                    @Override
                    public String getOaid() {
                        return ADJgSdk.getInstance().getOAID(); //返回用户的oaid
                    }

                    @Override
                    public boolean enablePersonalRecommend() {
                        return personalizedAdEnabled;
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUseWifiState();  //允许读取用户的MAC地址
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUsePhoneState();  //允许SDK获取Android ID
                    }

                    @Override
                    public String getAndroidId() {
                        // If ADJgSdk holds no context, no Android ID is produced and null goes
                        // back to the SDK.
                        if (ADJgSdk.getInstance().getContext() != null) {
                            return ADJgSdk.getInstance().getAndroidId(ADJgSdk.getInstance().getContext());
                        }
                        return null;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        // IMSI access follows the same phone-state switch as the Android ID.
                        ADJgInitConfig config = ADJgSdk.getInstance().getConfig();
                        return config == null || config.isCanUsePhoneState();
                    }
                });
        // The HYWxConfig app id is passed only when one has been configured. A null or empty value
        // leaves the builder untouched.
        if (!TextUtils.isEmpty(HYWxConfig.getWxAppid())) {
            builder.setWxAppid(HYWxConfig.getWxAppid());
        }

        AdSdk.init(context, builder.build());
        // Success is reported as soon as AdSdk.init returns; no SDK callback is awaited.
        callInitSuccess();
    }

    /**
     * 获取adapter版本号
     *
     * @return adapter版本号
     */
    @Override
    public String getAdapterVersion() {
        return "1.5.3.19.10152";
    }

    public int getDownloadTipsType() {
        // Any non-zero download tip setting maps to 1 and zero maps to 2. The result feeds
        // downloadConfirm in init.
        if (ADJgSdk.getInstance().getDownloadTip() != DownloadTipParam.DOWNLOAD_TIP_NOTHING) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void setPersonalizedAdEnabled(boolean personalizedAdEnabled) {
        this.personalizedAdEnabled = personalizedAdEnabled;
    }

    @Override
    public boolean isParallelLoad() {
        return true;
    }

    @Override
    public boolean isClientBid() {
        return true;
    }
}
