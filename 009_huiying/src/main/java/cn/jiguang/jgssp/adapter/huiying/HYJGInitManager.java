/*
 * A process-wide lazy singleton that holds an HYJGCustomController, whose boot-id and
 * install-broadcast switches ADSuyiIniter reads at init.
 */
package cn.jiguang.jgssp.adapter.huiying;

public class HYJGInitManager {
    private static volatile HYJGInitManager instance;

    private boolean customControllerSet;

    public static HYJGInitManager getInstance() {
        if (instance == null) {
            synchronized (HYJGInitManager.class) {
                if (instance == null) {
                    instance = new HYJGInitManager();
                }
            }
        }
        return instance;
    }

    public void setCustomController(HYJGCustomController controller) {
        // The flag is set even when controller is null, so isUse reflects that the call was made,
        // not what value was passed.
        customControllerSet = true;
        customController = controller;
    }

    public boolean isUse() {
        return customControllerSet;
    }

    public boolean enableBootId() {
        // customController starts as a default instance, so the true fallback is reached only
        // after setCustomController(null).
        if (customController != null) {
            return customController.enableBootId();
        } else {
            return true;
        }
    }

    public boolean enableInstallBroadcast() {
        if (customController != null) {
            return customController.enableInstallBroadcast();
        } else {
            return true;
        }
    }

    private HYJGCustomController customController = new HYJGCustomController();

}
