/*
 * Answers the ad SDK's privacy checks from the init config held by ADJgSdk, read once when the
 * controller is built. It also supplies device identifiers and location taken from ADJgSdk.
 */
package cn.jiguang.jgssp.adapter.ksad.support;

import android.location.Location;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class CustomController extends KsCustomController {

    private ADJgInitConfig initConfig;

    public CustomController(){
        this.initConfig = ADJgSdk.getInstance().getConfig();
    }

    /**
     * With no config, location, network state, phone state and MAC address are allowed, while
     * installed packages, storage and OAID are refused.
     */
    @Override
    public boolean canReadLocation() {
        return initConfig == null || initConfig.isCanUseLocation();
    }

    @Override
    public boolean canUseNetworkState() {
        // Network state and MAC address both follow the Wi-Fi state setting.
        return initConfig == null || initConfig.isCanUseWifiState();
    }

    @Override
    public boolean canUsePhoneState() {
        return initConfig == null || initConfig.isCanUsePhoneState();
    }

    @Override
    public boolean canUseMacAddress() {
        return initConfig == null || initConfig.isCanUseWifiState();
    }

    @Override
    public boolean canReadInstalledPackages() {
        return initConfig == null ? false : initConfig.isCanReadInstallList();
    }

    @Override
    public List<String> getInstalledPackages() {
        // Returns null as the package list, whatever canReadInstalledPackages answers.
        return null;
    }

    @Override
    public boolean canUseStoragePermission() {
        return initConfig == null ? false : initConfig.isCanUseReadWriteExternal();
    }

    @Override
    public boolean canUseOaid() {
        return initConfig == null ? false : initConfig.isCanUseOaid();
    }

    /**
     * Identifiers and location are read from ADJgSdk on each call, not from the config. These
     * getters do not check the can-use flags themselves.
     */
    @Override
    public String getOaid() {
        return ADJgSdk.getInstance().getOAID();
    }

    @Override
    public String getAndroidId() {
        return ADJgSdk.getInstance().getAndroidId();
    }

    @Override
    public String getImei() {
        return ADJgSdk.getInstance().getImei();
    }

    @Override
    public String getMacAddress() {
        return ADJgSdk.getInstance().getMac();
    }

    @Override
    public Location getLocation() {
        return ADJgSdk.getInstance().getLocation();
    }
}
