/*
 * Holds process-wide settings read when the Pangle SDK is set up: a TTCustomController, a
 * skip-init count and an OAID throttling flag. getInstance lazily creates the single shared
 * instance under a class lock, and the setters only store values for later readers.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTSYInitManager {
    private static volatile TTSYInitManager instance;

    public static TTSYInitManager getInstance() {
        if (null == instance) {
            synchronized (TTSYInitManager.class) {
                if (null == instance) {
                    instance = new TTSYInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Becomes true on any setCustomController call, even one passing null, and never goes back to
     * false.
     */
    private boolean used = false;
    /**
     * The default is an anonymous subclass with no overrides, so it keeps TTCustomController's own
     * default behaviour.
     */
    private TTCustomController customController = new TTCustomController() {
    };

    public void setCustomController(TTCustomController customController) {
        used = true;
        this.customController = customController;
    }

    public boolean isUse() {
        return used;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    /**
     * Defaults to 0 until set; stored as given, with no range check.
     */
    private int skipInitCount;

    public void setSkipInitCount(int skipInitCount) {
        this.skipInitCount = skipInitCount;
    }

    public int getSkipInitCount() {
        return skipInitCount;
    }

    /**
     * False by default; stored and returned as given.
     */
    private boolean throttleOaidRetrieval = false;

    public void setThrottleOaidRetrieval(boolean throttleOaidRetrieval) {
        this.throttleOaidRetrieval = throttleOaidRetrieval;
    }

    public boolean getThrottleOaidRetrieval() {
        return throttleOaidRetrieval;
    }
}
