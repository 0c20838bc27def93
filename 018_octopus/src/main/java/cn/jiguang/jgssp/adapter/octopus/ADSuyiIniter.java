/*
 * Initializes the Octopus SDK for this adapter and supplies it with the host ADJgSdk's phone-state
 * answer, IMEI and OAID, falling back to the controller's defaults when the host has none. Success
 * is reported right after Octopus.init returns, and the adapter declares itself client-bid and
 * parallel-load capable.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;

public class ADSuyiIniter extends ADBaseIniter {

    public void init(Context context, String mediaId, String appKey, final ADJgInitConfig initConfig) {

        Octopus.init(context, mediaId, new OctopusAdSdkController() {
            @Override
            public boolean isCanUsePhoneState() {
                // A null config means the controller's own default answer is used.
                return initConfig != null ? initConfig.isCanUsePhoneState() : super.isCanUsePhoneState();
            }

            @Override
            public String getImei() {
                // The IMEI is looked up only when the host SDK already has a context; an empty or
                // null result also falls back to the default.
                if (ADJgSdk.getInstance().getContext() != null) {
                    String imei = ADJgSdk.getInstance().getImei(ADJgSdk.getInstance().getContext());
                    if(!TextUtils.isEmpty(imei)){
                        return imei;
                    }
                }
                return super.getImei();
            }

            @Override
            public String getOaid() {
                String oaid = ADJgSdk.getInstance().getOAID();
                if(!TextUtils.isEmpty(oaid)){
                    return oaid;
                }
                return super.getOaid();
            }
        });

        callInitSuccess();
    }

    @Override
    public String getAdapterVersion() {
        return "2.5.11.17.12151";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // The flag is inverted: enabling personalized ads turns the Octopus limit off, and
        // disabling them turns it on.
        Octopus.setLimitPersonalAds(!enabled);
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
