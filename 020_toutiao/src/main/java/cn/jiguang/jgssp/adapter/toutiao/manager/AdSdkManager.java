/*
 * Wraps one-time startup of the TTAdSdk ad library behind a lazily created singleton. init builds
 * a TTAdConfig through TTAdConfigFactory (with the app's own controller from TTSYInitManager once
 * the app set one), marks the manager initialized, then calls TTAdSdk.init and TTAdSdk.start. The
 * start result goes to every InitCallback registered meanwhile; a callback registered later gets
 * the known result at once, and a failure when init was skipped and never ran. createNative hands
 * out a TTAdNative only after init has passed its one-time check.
 */
package cn.jiguang.jgssp.adapter.toutiao.manager;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.adapter.toutiao.TTSYInitManager;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class AdSdkManager {
    /**
     * Created on the first getInstance call; the second null check inside the class lock makes a
     * thread that waited on the lock reuse the instance the other thread made.
     */
    private static volatile AdSdkManager instance;

    /**
     * Set by the first init call that gets a non-null config and never cleared, so later init
     * calls return early and createNative stops returning null.
     */
    private boolean initialized;
    /**
     * Rebuilt on every init call, but only the first one is passed to TTAdSdk.init.
     */
    private TTAdConfig ttAdConfig;
    /**
     * Set by setSkipInit when the initer skips this start; callbacks then fail unless init ran.
     */
    private boolean skipInit;
    /**
     * The start result once known: success, or the failure code and message.
     */
    private boolean started;
    private boolean failed;
    private int failCode;
    private String failMsg;
    /**
     * Callbacks waiting for the start result.
     */
    private final List<InitCallback> initCallbacks = new ArrayList<>();

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call with a non-null config starts the SDK; later calls just rebuild
     * ttAdConfig and return. The start result goes to the registered callbacks.
     */
    public void init(String appId, String appName) {
        this.ttAdConfig = TTSYInitManager.getInstance().isUse()
                ? TTAdConfigFactory.buildBasicConfig(appId, appName)
                : TTAdConfigFactory.buildAdConfig(appId, appName);
        //单次初始化
        if (initialized || this.ttAdConfig == null) {
            return;
        }
        // Set before TTAdSdk.start reports back, so createNative returns an instance even if
        // start later reports failure.
        initialized = true;

        TTAdSdk.init(ADJgSdk.getInstance().getContext(), ttAdConfig);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                ADJgLogUtil.d("toutiaoadapter init success");
                started = true;
                for (InitCallback callback : takeInitCallbacks()) {
                    callback.success();
                }
            }

            @Override
            public void fail(int i, String s) {
                // The library's error code and message go to the debug log before the callbacks are
                // told.
                ADJgLogUtil.d("toutiaoadapter init fail code: " + i + " msg: " + s);
                failed = true;
                failCode = i;
                failMsg = s;
                for (InitCallback callback : takeInitCallbacks()) {
                    callback.fail(i, s);
                }
            }
        });
    }

    /**
     * Returns null until init has set initialized, so callers must check the result for null.
     */
    public TTAdNative createNative(Context context) {
        if (initialized) {
            return TTAdSdk.getAdManager().createAdNative(context);
        } else {
            return null;
        }
    }

    public TTAdNative getTTAdNative(Context context) {
        return createNative(context);
    }

    public void setSkipInit(boolean skipInit) {
        this.skipInit = skipInit;
    }

    /**
     * Tells the callback the start result when it is known (a skipped init that never ran counts
     * as a failure), else keeps it until TTAdSdk.start answers.
     */
    public void addInitCallback(InitCallback callback) {
        if (started) {
            callback.success();
        } else if (failed) {
            callback.fail(failCode, failMsg);
        } else if (skipInit && !initialized) {
            callback.fail(TTAdConfigFactory.unsetValue, "头条SDK已跳过初始化");
        } else if (!initCallbacks.contains(callback)) {
            initCallbacks.add(callback);
        }
    }

    public void register(InitCallback callback) {
        addInitCallback(callback);
    }

    public void removeInitCallback(InitCallback callback) {
        initCallbacks.remove(callback);
    }

    public void unregister(InitCallback callback) {
        removeInitCallback(callback);
    }

    private List<InitCallback> takeInitCallbacks() {
        List<InitCallback> callbacks = new ArrayList<>(initCallbacks);
        initCallbacks.clear();
        return callbacks;
    }
}
