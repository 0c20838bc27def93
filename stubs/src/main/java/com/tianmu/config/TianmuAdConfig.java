/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): its global settings; keeps the
 * machine id.
 */
package com.tianmu.config;

public class TianmuAdConfig {

    private static final TianmuAdConfig INSTANCE = new TianmuAdConfig();
    private String machineId;

    public static TianmuAdConfig getInstance() {
        return INSTANCE;
    }

    public void initMachineId(String machineId) {
        this.machineId = machineId;
    }
}
