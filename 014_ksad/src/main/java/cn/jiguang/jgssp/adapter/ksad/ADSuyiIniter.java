/*
 * Connects the ksad platform to the shared initializer. init() hands the app id and this initer to
 * the KsInitializer singleton before asking it to init, and the ad loaders later wait on that same
 * singleton. The appKey and config arguments are not read here.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.kwad.sdk.api.KsAdSDK;

public class ADSuyiIniter extends ADBaseIniter {
    public static final String PLATFORM = "ksad";

    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {
        KsInitializer.getInstance().setAppId(appId);
        KsInitializer.getInstance().setIniter(ADSuyiIniter.this);
        KsInitializer.getInstance().init();
    }

    @Override
    public String getAdapterVersion() {
        return "4.9.20.5.11261";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // One flag drives both recommendation switches, so they are turned on or off together.
        KsAdSDK.setPersonalRecommend(enabled);
        KsAdSDK.setProgrammaticRecommend(enabled);
    }

    @Override
    public boolean isClientBid() {
        return true;
    }
}
