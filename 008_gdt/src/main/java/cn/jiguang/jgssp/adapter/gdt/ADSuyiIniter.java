/*
 * Initializes the GDT ad SDK for this adapter layer. Privacy and data-collection switches are
 * derived from an ADJgInitConfig and pushed into GlobalSetting, and then the SDK is initialized
 * and started. Every GlobalSetting call comes before GDTAdSdk.initWithoutStart and start, so the
 * SDK starts with those switches already in place. The class also reports the adapter as
 * client-bidding and maps the personalized-ad toggle onto the SDK's personalized state.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 广点通 adapter 适配器初始化
 */
public class ADSuyiIniter extends ADBaseIniter {

    @Override
    public void init(final Context context, final String appId, final String appKey, final ADJgInitConfig initConfig) {

        // A null initConfig grants every permission: each flag below is true when no config is
        // given, and otherwise it mirrors the matching getter.
        boolean canUsePhoneState = initConfig == null || initConfig.isCanUsePhoneState();
        boolean canUseLocation = initConfig == null || initConfig.isCanUseLocation();
        boolean canUseSensor = initConfig == null || initConfig.isCanUseSensor();
        boolean canUseWifiState = initConfig == null || initConfig.isCanUseWifiState();
        boolean canReadInstallList = initConfig == null || initConfig.isCanReadInstallList();
        boolean agreePrivacyStrategy = initConfig == null || initConfig.isAgreePrivacyStrategy();

        GlobalSetting.setAgreePrivacyStrategy(agreePrivacyStrategy);
        GlobalSetting.setAgreeReadDeviceId(canUsePhoneState);
        GlobalSetting.setAgreeReadAndroidId(canUsePhoneState);
        GlobalSetting.setEnableCollectAppInstallStatus(canReadInstallList);

        // ---- 个人信息授权开关
        Map<String, Boolean> agreePrivacyInfo = new HashMap<>();
        // The Wi-Fi permission drives the three network identifiers, the phone-state permission
        // drives both device identifiers, and location drives cell_id.
        agreePrivacyInfo.put("mac_address", canUseWifiState);
        agreePrivacyInfo.put("bssid", canUseWifiState);
        agreePrivacyInfo.put("ssid", canUseWifiState);
        agreePrivacyInfo.put("android_id", canUsePhoneState);
        agreePrivacyInfo.put("device_id", canUsePhoneState);
        agreePrivacyInfo.put("cell_id", canUseLocation);
        GlobalSetting.setAgreeReadPrivacyInfo(agreePrivacyInfo);

        Map<String, Boolean> optimizeInfo = new HashMap<>();
        optimizeInfo.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(optimizeInfo);

        // 传感器数据开关
        Map<String, String> userData = new HashMap<>();
        // The sensor permission is passed as the string "1" or "0" because the extra user data map
        // holds string values.
        userData.put("sensor_ts", canUseSensor ? "1" : "0");
        userData.put("shakable", canUseSensor ? "1" : "0");
        GlobalSetting.setExtraUserData(userData);

        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                ADJgLogUtil.d("gdtadapter init success");
                callInitSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {
                ADJgLogUtil.d("gdtadapter init fail msg: " + e.toString());
                callInitFailed();
            }
        });
    }

    @Override
    public String getAdapterVersion() {
        return "4.640.1510.05131";
    }

    @Override
    public boolean isClientBid() {
        return true;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // The value is inverted: enabled true sends 0 and enabled false sends 1.
        GlobalSetting.setPersonalizedState(!enabled ? 1 : 0);
    }
}
