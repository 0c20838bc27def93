/*
 * Initializes the BeiZi ad SDK for the jgssp mediation layer and reports success back to it. init
 * passes the app id and a BeiZiCustomController built from the host's ADJgInitConfig to BeiZis.
 * Each privacy switch (phone state, OAID, location, app list, Wi-Fi) follows the host setting, or
 * the controller's default when no config was given. The remaining overrides return fixed adapter
 * metadata and forward the personalized-ads switch to BeiZis.
 */
package cn.jiguang.jgssp.adapter.beizi;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;

public class ADSuyiIniter extends ADBaseIniter {

    @Override
    public void init(Context context, String appId, String secretKey, final ADJgInitConfig initConfig) {
        BeiZis.setOaidVersion("1.2.1");
        // Uses the SDK-wide context from ADJgSdk rather than the context argument, which stays
        // unused.
        BeiZis.init(ADJgSdk.getInstance().getContext(), appId, new BeiZiCustomController() {

            @Override
            public boolean isCanUsePhoneState() {
                // A null initConfig is allowed; every permission callback then falls back to the
                // BeiZiCustomController default instead of throwing.
                return initConfig != null ? initConfig.isCanUsePhoneState() : super.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseGaid() {
                return initConfig != null ? initConfig.isCanUsePhoneState() : super.isCanUseGaid();
            }

            @Override
            public boolean isCanUseOaid() {
                return initConfig != null ? initConfig.isCanUseOaid() : super.isCanUseOaid();
            }

            @Override
            public String getDevOaid() {
                // The OAID always comes from ADJgSdk, whatever isCanUseOaid returns.
                return ADJgSdk.getInstance().getOAID();
            }

            @Override
            public boolean isCanUseLocation() {
                return initConfig != null ? initConfig.isCanUseLocation() : super.isCanUseLocation();
            }

            @Override
            public boolean isCanUseAppList() {
                // The host's install-list flag is what governs BeiZi's app-list access.
                return initConfig != null ? initConfig.isCanReadInstallList() : super.isCanUseAppList();
            }

            @Override
            public boolean isCanUseWifiState() {
                return initConfig != null ? initConfig.isCanUseWifiState() : super.isCanUseWifiState();
            }
        });
        // Success is reported as soon as BeiZis.init returns; no result from BeiZi is awaited.
        callInitSuccess();
    }

    @Override
    public String getAdapterVersion() {
        return "5.2.2.0.10141";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        BeiZis.setSupportPersonalized(enabled);
    }

    @Override
    public boolean isClientBid() {
        return true;
    }

    @Override
    public boolean isParallelLoad() {
        return true;
    }
}
