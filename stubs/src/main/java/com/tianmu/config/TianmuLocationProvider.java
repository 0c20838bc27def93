/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a location the app may supply.
 */
package com.tianmu.config;

public interface TianmuLocationProvider {

    double getLatitude();

    double getLongitude();
}
