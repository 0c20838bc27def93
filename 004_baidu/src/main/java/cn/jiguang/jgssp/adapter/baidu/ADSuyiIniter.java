/*
 * Initializes the Baidu ad SDK for the aggregation layer and reports the outcome through
 * callInitSuccess or callInitFailed. Privacy switches are pushed into MobadsPermissionSettings
 * first, then a BDAdConfig carrying the app id is built and initialized. The switches come from
 * BDSYInitManager once a custom controller has been set there, and from the ADJgInitConfig
 * otherwise. The class also maps the personalized-ad toggle onto Baidu's limit flag and declares
 * client-side bidding.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

public class ADSuyiIniter extends ADBaseIniter {

    public static final String PLATFORM = "baidu";

    @Override
    public String getAdapterVersion() {
        return "9.432.02031";
    }

    @Override
    public void init(Context context, String appId, String appKey,ADJgInitConfig config) {
        // With a controller set, all seven switches come from it. On the config path only four are
        // set, and device info, running apps and OAID are not touched by this method.
        if (BDSYInitManager.getInstance().isUse()) {
            MobadsPermissionSettings.setPermissionReadDeviceID(BDSYInitManager.getInstance().isReadDeviceID());
            MobadsPermissionSettings.setPermissionStorage(BDSYInitManager.getInstance().isStorage());
            MobadsPermissionSettings.setPermissionAppList(BDSYInitManager.getInstance().isAppList());
            MobadsPermissionSettings.setPermissionLocation(BDSYInitManager.getInstance().isLocation());
            MobadsPermissionSettings.setPermissionDeviceInfo(BDSYInitManager.getInstance().isDeviceInfo());
            MobadsPermissionSettings.setPermissionRunningApp(BDSYInitManager.getInstance().isRunningApp());
            MobadsPermissionSettings.setPermissionOAID(BDSYInitManager.getInstance().isOAID());
        } else {
            MobadsPermissionSettings.setPermissionReadDeviceID(config.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionStorage(config.isCanUseReadWriteExternal());
            MobadsPermissionSettings.setPermissionAppList(config.isCanReadInstallList());
            MobadsPermissionSettings.setPermissionLocation(config.isCanUseLocation());
        }
        // build receives the SDK-wide context from ADJgSdk, not the context argument of init.
        new BDAdConfig.Builder()
                .setAppsid(appId)
                .putExtraParam("pk_change_rc","false")
                .putExtraParam("mi_market_rc","false")
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        ADJgLogUtil.d("baiduadapter init success");
                        callInitSuccess();
                    }

                    @Override
                    public void fail() {
                        ADJgLogUtil.d("baiduadapter init fail");
                        callInitFailed();
                    }
                })
                .build(ADJgSdk.getInstance().getContext()).init();
    }

    @Override
    public void setPersonalizedAdEnabled(boolean open) {
        // The flag is inverted: open=true sets limit to false, and open=false limits personal ads.
        MobadsPermissionSettings.setLimitPersonalAds(!open);
    }

    @Override
    public boolean isClientBid() {
        return true;
    }

}
