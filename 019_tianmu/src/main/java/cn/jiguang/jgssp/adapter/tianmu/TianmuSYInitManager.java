/*
 * Process-wide singleton holding the controller that supplies privacy choices and device
 * identifiers. Each getter asks the current controller. When the controller is null, the string
 * getters return empty strings, the permission checks allow, and the coordinates are 0.
 */
package cn.jiguang.jgssp.adapter.tianmu;

public class TianmuSYInitManager {

    private static volatile TianmuSYInitManager instance;

    /**
     * The class lock is taken only while no instance exists, and the second null check stops two
     * racing threads from each creating one.
     */
    public static TianmuSYInitManager getInstance() {
        if (instance == null) {
            synchronized (TianmuSYInitManager.class) {
                if (instance == null) {
                    instance = new TianmuSYInitManager();
                }
            }
        }
        return instance;
    }

    public void setCustomController(TianmuSYCustomController customController) {
        // The flag is set even when null is passed, so isUse reports that setCustomController was
        // called, not that a controller is present.
        customControllerSet = true;
        this.customController = customController;
    }

    public boolean isUse() {
        return customControllerSet;
    }

    public String getOaid() {
        return customController != null ? customController.getOaid() : "";
    }

    public String getVaid() {
        return "";
    }

    public String getAndroidId() {
        return customController != null ? customController.getAndroidId() : "";
    }

    public String getMac() {
        return customController != null ? customController.getMac() : "";
    }

    public String getImei() {
        return customController != null ? customController.getImei() : "";
    }

    public boolean isCanUseWifiState() {
        // Each permission check allows when no controller is set.
        return customController == null || customController.isCanUseWifiState();
    }

    public boolean isCanUsePhoneState() {
        return customController == null || customController.isCanUsePhoneState();
    }

    public boolean isCanUseLocation() {
        return customController == null || customController.isCanUseLocation();
    }

    public boolean isAgreePrivacyStrategy() {
        return customController == null || customController.isAgreePrivacyStrategy();
    }

    public double getLatitude() {
        // The default controller returns a null location, so latitude and longitude both fall back
        // to 0 until a controller that supplies a Location is set.
        if (customController != null && customController.getLocation() != null) {
            return customController.getLocation().getLatitude();
        }
        return 0;
    }

    public double getLongitude() {
        if (customController != null && customController.getLocation() != null) {
            return customController.getLocation().getLongitude();
        }
        return 0;
    }

    /**
     * Starts as a default controller, so the null branches in the getters apply only after
     * setCustomController(null).
     */
    private TianmuSYCustomController customController = new TianmuSYCustomController();
    private boolean customControllerSet;

}
