package cn.jiguang.jgssp.adapter.coretest;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.config.ADJgInitConfig;

/**
 * Test platform "coretest": an adapter whose answers follow its platform pos id (see InterstitialAdLoader).
 */
public class ADSuyiIniter extends ADBaseIniter {
    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {
        callInitSuccess();
    }
}
