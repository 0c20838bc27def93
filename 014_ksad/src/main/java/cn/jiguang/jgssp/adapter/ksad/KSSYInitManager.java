/*
 * Holds one process-wide KsCustomController. A lazily created singleton keeps either a default
 * empty controller or the one passed to setCustomController, and isUse tells whether that setter
 * has been called.
 */
package cn.jiguang.jgssp.adapter.ksad;

import com.kwad.sdk.api.KsCustomController;

public class KSSYInitManager {
    private static volatile KSSYInitManager instance;
    private boolean customControllerSet;//自定义广告设置参数是否设置

    /**
     * Double-checked locking; volatile on instance makes the fully built object visible to other
     * threads.
     */
    public static KSSYInitManager getInstance() {
        if (null == instance) {
            synchronized (KSSYInitManager.class) {
                if (null == instance) {
                    instance = new KSSYInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置自定义控制器
     * @param customController 自定义控制器
     */
    public void setCustomController(KsCustomController customController) {
        // The flag turns true on any call, null included, and never goes back to false.
        customControllerSet = true;
        this.customController = customController;
    }

    /**
     * 是否使用了自定义控制器
     * @return true-使用，false-未使用
     */
    public boolean isUse() {
        return customControllerSet;
    }

    /**
     * 获取自定义控制器
     * @return  自定义控制器
     */
    public KsCustomController getCustomController() {
        return customController;
    }

    /**
     * 默认控制器
     */
    private KsCustomController customController = new KsCustomController() {
    };
}
