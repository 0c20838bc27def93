/*
 * Starts the ad SDK with the configured app id and reports the result. init sets up the SDK,
 * reports to the ADSuyiIniter through the init callback and sets initialized on success. start
 * sets up the SDK with only a start callback; after one success, later calls are answered at once.
 * reinitIfAppIdChanged calls init again when the SDK's app id differs from the configured one.
 * setAppId has to run first, because init and start both return early on an empty app id.
 */
package cn.jiguang.jgssp.adapter.ksad.init;

import android.text.TextUtils;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.ksad.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.ksad.KSSYInitManager;
import cn.jiguang.jgssp.adapter.ksad.support.CustomController;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KsInitializer {
    private static volatile KsInitializer instance;

    private ADSuyiIniter initer;
    private String appId;
    /**
     * Set only by a successful init callback. reinitIfAppIdChanged does nothing until it is set.
     */
    private boolean initialized;
    private boolean customInit;
    /**
     * Set by a successful start callback. Later start calls then report success without calling
     * the SDK.
     */
    private boolean startSucceeded;

    public static KsInitializer getInstance() {
        if (instance == null) {
            synchronized (KsInitializer.class) {
                if (instance == null) {
                    instance = new KsInitializer();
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

    public void init() {
        // When customInit is set, the SDK is not touched and the initer gets no callback.
        if (customInit) {
            ADJgLogUtil.d("当前快手渠道设置类由开发者自行初始化");
            return;
        }

        // A null or empty app id returns without calling the initer, so it hears neither success
        // nor failure.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        KsAdSDK.init(
                ADJgSdk.getInstance().getContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true)
                        .debug(ADJgSdk.getInstance().isDebug())
                        .customController(customController())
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
                                //初始化成功
                                ADJgLogUtil.d("ksadadapter init success");
                                initialized = true;
                                if (initer != null) {
                                    initer.callInitSuccess();
                                }
                            }

                            @Override
                            public void onFail(int i, String s) {
                                //初始化失败
                                ADJgLogUtil.d("ksadadapter init fail code: " + i + " msg: " + s);
                                if (initer != null) {
                                    initer.callInitFailed();
                                }
                            }
                        })
                        .build());
        KsAdSDK.start();
    }

    /**
     * KSSYInitManager's controller when isUse() is true. Otherwise this package's CustomController,
     * built from the SDK config.
     */
    private KsCustomController customController() {
        return KSSYInitManager.getInstance().isUse() ? KSSYInitManager.getInstance().getCustomController() : new CustomController();
    }

    /**
     * A null callback returns at once. A failed start leaves startSucceeded false, so the next
     * call runs init and start again.
     */
    public void start(KsInitCallback callback) {
        if (callback == null) {
            return;
        }
        if (startSucceeded) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Unlike init, a missing app id is reported to the callback with code -1.
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onFail(-1, "appid is null");
            }
            return;
        }
        // Only a start callback is set here, so this path never sets initialized or notifies the
        // initer.
        KsAdSDK.init(
                ADJgSdk.getInstance().getContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true)
                        .debug(ADJgSdk.getInstance().isDebug())
                        .customController(customController())
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                startSucceeded = true;
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onFail(int i, String s) {
                                if (callback != null) {
                                    callback.onFail(i, s);
                                }
                            }
                        })
                        .build());
        KsAdSDK.start();
    }
    /**
     * Runs only after a successful init and with a non-empty app id. For example, if setAppId
     * gives an id that differs from KsAdSDK.getAppId(), init runs again with the new id.
     */
    public void reinitIfAppIdChanged(){
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (appId.equals(KsAdSDK.getAppId())) {
            return;
        }
        ADJgLogUtil.d("当前快手渠道 appId : " + KsAdSDK.getAppId() + " 与 SUYI 配置的不一致开始重置");
        init();
    }
}
