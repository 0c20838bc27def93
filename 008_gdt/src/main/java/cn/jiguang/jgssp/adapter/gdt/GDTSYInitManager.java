/*
 * Process-wide holder for the consent controller that ADSuyiIniter reads. Until
 * setCustomController is called, isUse stays false, and init ignores the controller and takes its
 * values from ADJgInitConfig instead. Each getter delegates to the current controller and returns
 * true if that controller is null. The controller must be set before init runs, because the flags
 * are read only there.
 */
package cn.jiguang.jgssp.adapter.gdt;

public class GDTSYInitManager {
    private boolean useCustomController;

    private static volatile GDTSYInitManager instance;

    /**
     * Creates the single instance lazily. The second null check, inside the class lock, keeps two
     * threads from each creating an instance.
     */
    public static GDTSYInitManager getInstance() {
        if (instance == null) {
            synchronized (GDTSYInitManager.class) {
                if (instance == null) {
                    instance = new GDTSYInitManager();
                }
            }

        }
        return instance;
    }


    /**
     * The flag is set even when the argument is null; the getters then fall back to true for every
     * item.
     */
    public void setCustomController(GDTSYCustomController gdtSYCustomController){
          this.useCustomController = true;
          customController = gdtSYCustomController;
    }

    /**
     * Allows every item. Init ignores it until a controller is set, because isUse is still false.
     */
    private GDTSYCustomController customController = new GDTSYCustomController();

    public boolean isUse(){
        return useCustomController;
    }

    /**
     * Every getter below follows this pattern: delegate to the controller, or allow the item when
     * there is no controller.
     */
    public boolean isAgreePrivacyStrategy(){
        if (customController != null){
            return customController.isAgreePrivacyStrategy();
        }
        return true;
    }

    public boolean isCanUseDeviceId(){
        if (customController != null){
            return customController.isCanUseDeviceId();
        }
        return true;
    }

    public boolean isCanReadInstallList(){
        if (customController != null){
            return customController.isCanReadInstallList();
        }
        return true;
    }

    public boolean isCanUseMacAddress(){
        if (customController != null){
            return customController.isCanUseMacAddress();
        }
        return true;
    }

    public boolean isCanUseBssid(){
        if (customController != null){
            return customController.isCanUseBssid();
        }
        return true;
    }

    public boolean isCanUseSsid(){
        if (customController != null){
            return customController.isCanUseSsid();
        }
        return true;
    }

    public boolean isCanUseAndroidId(){
        if (customController != null){
            return customController.isCanUseAndroidId();
        }
        return true;
    }

    public boolean isCanUseLocation(){
        if (customController != null){
            return customController.isCanUseLocation();
        }
        return true;
    }

    public boolean isCanUseInstallBroadcast(){
        if (customController != null){
            return customController.isCanUseInstallBroadcast();
        }
        return true;
    }

    public boolean isCanUseSensor(){
        if (customController != null){
            return customController.isCanUseSensor();
        }
        return true;
    }

    public boolean isCanShakable(){
        if (customController != null){
            return customController.isCanShakable();
        }
        return true;
    }

    public boolean isCanUseMobileNetworkIP(){
        if (customController != null){
            return customController.isCanUseMobileNetworkIP();
        }
        return true;
    }

    public boolean isCanUseWIFINetworkIP(){
        if (customController != null){
            return customController.isCanUseWIFINetworkIP();
        }
        return true;
    }

}
