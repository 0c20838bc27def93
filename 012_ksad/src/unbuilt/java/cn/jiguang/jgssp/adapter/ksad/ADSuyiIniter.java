/*
 * Registers the KsAdSDK with the host framework: init hands the app ID and this initer to the
 * shared KsSdkInitializer and starts it. The context, appKey and config arguments go unused.
 * Personalization turns both recommendation switches on or off together, and client bidding is
 * declared on.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.adapter.ksad.init.KsSdkInitializer;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.kwad.sdk.api.KsAdSDK;

public class ADSuyiIniter extends ADBaseIniter {

    @Override
    public void init(final Context context, String appId, String appKey, final ADJgInitConfig config) {
        KsSdkInitializer.getInstance().setAppId(appId);
        KsSdkInitializer.getInstance().setIniter(this);
        KsSdkInitializer.getInstance().init();
    }

    @Override
    public String getAdapterVersion() {
        return "3.3.76.05131";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        KsAdSDK.setPersonalRecommend(enabled);
        KsAdSDK.setProgrammaticRecommend(enabled);
    }

    @Override
    public boolean isClientBid() {
        return true;
    }
}
