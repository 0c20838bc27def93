// Stand-in for the ks ad SDK (com.kwad.sdk.*), written from the adapter's calls: the privacy
// switches and device values the host may answer for the SDK. By default everything is allowed and
// the host supplies no values.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canUseStoragePermission() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public Location getLocation() {
        return null;
    }
}
