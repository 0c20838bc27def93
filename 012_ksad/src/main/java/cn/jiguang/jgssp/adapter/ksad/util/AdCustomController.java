/*
 * Answers privacy and device-identifier questions for the SDK, and is handed to it through the
 * SdkConfig built in KsSdkInitializer. Each permission check reads the current ADJgSdk config on
 * every call, so a config change takes effect on the next query. With no config, location, network
 * state, phone state and MAC queries default to allowed, while installed packages and storage
 * default to denied. Identifier getters take their values from ADJgSdk, and return null when it
 * has no context.
 */
package cn.jiguang.jgssp.adapter.ksad.util;

import android.location.Location;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class AdCustomController extends KsCustomController {

    public boolean canReadLocation() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        return adjgInitConfig == null ? true : adjgInitConfig.isCanUseLocation();
    }

    public boolean canUseNetworkState() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        return adjgInitConfig == null ? true : adjgInitConfig.isCanUseWifiState();
    }

    public boolean canUsePhoneState() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        return adjgInitConfig == null ? true : adjgInitConfig.isCanUsePhoneState();
    }

    public boolean canUseMacAddress() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        // Answers from the same wifi-state flag as canUseNetworkState.
        return adjgInitConfig == null ? true : adjgInitConfig.isCanUseWifiState();
    }

    public boolean canReadInstalledPackages() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        return adjgInitConfig == null ? false : adjgInitConfig.isCanReadInstallList();
    }

    @Override
    public List<String> getInstalledPackages() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        // Null config gives null here, matching the false default of canReadInstalledPackages.
        if (adjgInitConfig != null && adjgInitConfig.isCanReadInstallList()) {
            return super.getInstalledPackages();
        } else {
            return null;
        }
    }

    public boolean canUseStoragePermission() {
        ADJgInitConfig adjgInitConfig = ADJgSdk.getInstance().getConfig();
        return adjgInitConfig == null ? false : adjgInitConfig.isCanUseReadWriteExternal();
    }

    public boolean canUseOaid() {
        // Returns false whatever the config, even though getOaid still supplies the value kept by
        // ADJgSdk.
        return false;
    }

    public String getOaid() {
        return ADJgSdk.getInstance().getOAID();
    }

    public String getAndroidId() {
        if (ADJgSdk.getInstance().getContext() != null) {
            return ADJgSdk.getInstance().getAndroidId(ADJgSdk.getInstance().getContext());
        }
        return null;
    }

    public String getImei() {
        if (ADJgSdk.getInstance().getContext() != null) {
            return ADJgSdk.getInstance().getImei(ADJgSdk.getInstance().getContext());
        }
        return null;
    }

    public String getMacAddress() {
        if (ADJgSdk.getInstance().getContext() != null) {
            return ADJgSdk.getInstance().getMac(ADJgSdk.getInstance().getContext());
        }
        return null;
    }

    public Location getLocation() {
        if (ADJgSdk.getInstance().getContext() != null) {
            return ADJgSdk.getInstance().getLocation(ADJgSdk.getInstance().getContext());
        }
        return null;
    }
}
