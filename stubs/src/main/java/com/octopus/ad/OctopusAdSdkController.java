/* Stand-in for the Octopus ad SDK (com.octopus.ad): plain code written from the adapter's calls, see README "Stand-ins". */
package com.octopus.ad;

/** The host's device-data answers; the defaults allow phone state and give no ids. */
public abstract class OctopusAdSdkController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
