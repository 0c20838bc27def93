/*
 * Holds the single, lazily created starter for KsAdSDK and the app id it is configured with.
 * Callers set the app id (and optionally an initer to notify) before calling init() or start(),
 * since both return early on an empty id. init() builds the SDK config, with an AdCustomController
 * for privacy answers, and reports the init outcome to the initer. start(callback) performs the
 * same setup but relays the start outcome to the caller, and once it has succeeded it answers
 * later calls at once. reinitIfAppIdChanged() reruns init() only after a successful init when the
 * configured id differs from the one the SDK reports.
 */
package cn.jiguang.jgssp.adapter.ksad.init;

import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.ksad.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.ksad.util.AdCustomController;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KsSdkInitializer {

    /**
     * Set only in init()'s init-success callback; reinitIfAppIdChanged() does nothing until it is
     * true.
     */
    private boolean initialized;
    private String appId;
    private ADSuyiIniter initer;
    /**
     * Set only when start()'s start callback succeeds, so later start() calls skip the SDK
     * entirely.
     */
    private boolean started;
    /**
     * Volatile so the double-checked locking in getInstance() never hands out a partly built
     * instance.
     */
    private static volatile KsSdkInitializer instance;

    public static KsSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (KsSdkInitializer.class) {
                if (instance == null) {
                    instance = new KsSdkInitializer();
                }
            }
        }
        return instance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIniter(ADSuyiIniter initer) {
        this.initer = initer;
    }

    /**
     * When true, init() skips the SDK setup and only logs.
     */
    private boolean selfInit;

    public void init() {
        if (selfInit) {
            ADJgLogUtil.d("当前快手渠道设置类由开发者自行初始化");
            return;
        }
        // An empty app id returns without calling the initer, so it hears neither success nor
        // failure.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        KsAdSDK.init(ADJgSdk.getInstance().getContext(), new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(ADJgSdk.getInstance().isDebug())
                .customController(new AdCustomController())
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int i, String s) {
                    }
                })
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        ADJgLogUtil.d("ksadadapter init success");
                        initialized = true;
                        if (initer != null) {
                            initer.callInitSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ADJgLogUtil.d("ksadadapter init fail code: " + errorCode + " msg: " + msg);
                        if (initer != null) {
                            initer.callInitFailed();
                        }
                    }
                })
                .build());
        KsAdSDK.start();
    }


    public void start(final KsInitCallback callback) {
        if (callback == null) {
            return;
        }
        if (started) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                // Reports -1 with no SDK call, so callers get a failure when setAppId was never
                // given a value.
                callback.onFail(-1, "appid is null");
            }
            return;
        }
        KsAdSDK.init(ADJgSdk.getInstance().getContext(), new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(ADJgSdk.getInstance().isDebug())
                .customController(new AdCustomController())
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        KsSdkInitializer.this.started = true;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callback != null) {
                            callback.onFail(errorCode, msg);
                        }
                    }
                })
                .build());
        KsAdSDK.start();
    }


    /**
     * 如果当前渠道的 appId 发生变更，重新初始化渠道 SDK
     */
    public void reinitIfAppIdChanged() {
        // The initialized flag is set only by init()'s callback, so ids used only through start()
        // never trigger a reinit here.
        if (!initialized) { // 未初始化，不需要重新初始化
            return;
        }
        if (TextUtils.isEmpty(appId)) { // 当前 appId 为空，不需要处理
            return;
        }
        if (appId.equals(KsAdSDK.getAppId())) { // 当前设置的 appId 与原先初始化的 appId 一致，不需要重新初始化
            return;
        }
        ADJgLogUtil.d("当前快手渠道 appId : " + KsAdSDK.getAppId() + " 与 SUYI 配置的不一致开始重置");
        // Reruns the whole init(), so the initer is notified again with the new outcome.
        init();
    }

}
