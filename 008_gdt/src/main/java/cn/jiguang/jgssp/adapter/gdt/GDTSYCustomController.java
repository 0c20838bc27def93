/*
 * Default consent policy for the GDT adapter: every getter returns true, allowing each data item.
 * A subclass given to GDTSYInitManager.setCustomController can override single getters to deny
 * items. ADSuyiIniter reads these values through the manager during init.
 */
package cn.jiguang.jgssp.adapter.gdt;

public class GDTSYCustomController {

    public boolean isAgreePrivacyStrategy(){
        return true;
    }

    public boolean isCanUseDeviceId(){
        return true;
    }

    public boolean isCanReadInstallList(){
        return true;
    }

    public boolean isCanUseMacAddress(){
        return true;
    }

    public boolean isCanUseBssid(){
        return true;
    }

    public boolean isCanUseSsid(){
        return true;
    }

    public boolean isCanUseAndroidId(){
        return true;
    }

    public boolean isCanUseLocation(){
        return true;
    }

    public boolean isCanUseInstallBroadcast(){
        return true;
    }

    public boolean isCanUseSensor(){
        return true;
    }

    public boolean isCanShakable(){
        return true;
    }

    public boolean isCanUseMobileNetworkIP(){
        return true;
    }

    public boolean isCanUseWIFINetworkIP(){
        return true;
    }

}
