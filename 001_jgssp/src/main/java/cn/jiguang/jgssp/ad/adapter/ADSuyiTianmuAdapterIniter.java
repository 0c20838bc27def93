/*
 * Adapter hook that is handed a machine id.
 */
package cn.jiguang.jgssp.ad.adapter;

public interface ADSuyiTianmuAdapterIniter {
    void initMachineId(String machineId);
}
