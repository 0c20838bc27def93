/*
 * Initializes the Toutiao ad SDK for the mediation layer and forwards the personalized-ads setting
 * to it. init can do one of three things: report success at once, skip initialization a limited
 * number of times using a counter stored through PrefsHelper, or pass the credentials to
 * AdSdkManager and register an InitCallback that reports the outcome. setPersonalizedAdEnabled
 * builds a one-entry JSON array and pushes it to TTAdSdk as config data.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.adapter.ADBaseIniter;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.PrefsHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADSuyiIniter extends ADBaseIniter {

    /**
     * Preferences key holding how many init calls have been skipped so far, read and written
     * through PrefsHelper.
     */
    public static String KEY_SKIP_INIT_COUNT = "KEY_SKIP_INIT_COUNT";

    @Override
    public String getAdapterVersion() {
        return "7.4.0.7.02031";
    }

    @Override
    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {

        // When isPreNougat() is true the SDK is never initialized, yet success is reported at
        // once.
        if (TTAdConfigFactory.isPreNougat()) {
            callInitSuccess();
            return;
        }

        // With a skip limit N from TTSYInitManager, each call while the stored count is below N
        // only tells AdSdkManager to skip init and raises the count. For example, N = 2 skips two
        // calls (count 0→1, then 1→2) and the third call proceeds. Skipped calls report neither
        // success nor failure.
        if (TTSYInitManager.getInstance().getSkipInitCount() != 0) {
            int count = PrefsHelper.getInt(context, KEY_SKIP_INIT_COUNT);
            if (count < TTSYInitManager.getInstance().getSkipInitCount()) {
                AdSdkManager.getInstance().setSkipInit(true);
                count++;
                PrefsHelper.putInt(context, KEY_SKIP_INIT_COUNT, count);
                ADJgLogUtil.d("toutiaoadapter skip init frequency : " + TTSYInitManager.getInstance().getSkipInitCount() + " current frequency : " + count);
                return;
            }
        }

        // An empty appId stops here without reporting success or failure.
        if (TextUtils.isEmpty(appId)) {
            ADJgLogUtil.d("toutiaoadapter appid isEmpty");
            return;
        }
        AdSdkManager.getInstance().init(appId, appKey);
        AdSdkManager.getInstance().addInitCallback(new InitCallback() {
            @Override
            public void success() {
                ADJgLogUtil.d("toutiaoadapter init success");
                callInitSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                ADJgLogUtil.d("toutiaoadapter init fail code: " + code + " msg: " + msg);
                callInitFailed();
            }
        });
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        String config = buildPersonalAdsConfig(enabled ? "1" : "0");
        // An empty string means JSON building threw, so no config update is sent.
        if (TextUtils.isEmpty(config)) {
            return;
        }
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(config)
                .build());
    }

    /**
     * Returns a JSON array with one object, e.g. [{"name":"personal_ads_type","value":"0"}], or an
     * empty string if org.json throws.
     */
    private String buildPersonalAdsConfig(String personalAdsType) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("name", "personal_ads_type");
            json.put("value", personalAdsType);//1为开启，0为关闭
            jsonArray.put(json);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
