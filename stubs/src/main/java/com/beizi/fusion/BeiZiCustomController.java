/* Stand-in for the BeiZi ad SDK (com.beizi.fusion): plain code written from the adapter's calls, see README "Stand-ins". */
package com.beizi.fusion;

/** The host's privacy switches; every item is allowed unless a subclass says otherwise. */
public abstract class BeiZiCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseGaid() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }
}
