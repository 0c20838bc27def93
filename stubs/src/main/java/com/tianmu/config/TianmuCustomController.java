/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the device data the app may supply.
 */
package com.tianmu.config;

public abstract class TianmuCustomController {

    public abstract String getDevImei();

    public abstract String getDevOaid();

    public abstract String getDevVaid();

    public abstract String getAndroidId();

    public abstract TianmuLocationProvider getTianmuLocation();

    public abstract String getMacAddress();
}
