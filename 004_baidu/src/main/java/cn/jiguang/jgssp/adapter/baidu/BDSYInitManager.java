/*
 * Lazily creates a single shared holder for the consent controller that ADSuyiIniter reads during
 * init. isUse reports whether setCustomController was ever called, and each accessor delegates to
 * the current controller, returning true when it is null.
 */
package cn.jiguang.jgssp.adapter.baidu;

public class BDSYInitManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BDSYInitManager instance;
    /**
     * This default allows everything, but isUse stays false until a controller is set, so
     * ADSuyiIniter ignores it.
     */
    private BDSYCustomController customController = new BDSYCustomController();
    private boolean customControllerSet;

    public static BDSYInitManager getInstance(){
        if(instance == null){
            synchronized (BDSYInitManager.class){
                if(instance == null){
                    instance = new BDSYInitManager();
                }
            }
        }
        return instance;
    }

    public void setCustomController(BDSYCustomController bdsyCustomController) {
        // The flag is set even when null is passed; every accessor then falls back to true.
        customControllerSet = true;
        customController = bdsyCustomController;
    }

    public boolean isUse(){
        return customControllerSet;
    }

    public boolean isReadDeviceID() {
        if(customController != null){
            return customController.isReadDeviceID();
        }
        return true;
    }

    public boolean isStorage() {
        if(customController != null){
            return customController.isStorage();
        }
        return true;
    }

    public boolean isAppList() {
        if(customController != null){
            return customController.isAppList();
        }
        return true;
    }

    public boolean isLocation() {
        if(customController != null){
            return customController.isLocation();
        }
        return true;
    }

    public boolean isDeviceInfo(){
        if ( customController != null) {
            return customController.isDeviceInfo();
        }
        return true;
    }

    public boolean isRunningApp(){
        if (customController != null){
            return customController.isRunningApp();
        }
        return true;
    }

    public boolean isOAID(){
        if (customController != null){
            return customController.isOAID();
        }
        return true;
    }

}
