/*
 * Starts a load on one platform and reports the result through the callback. Adapters count as
 * able to load in parallel unless they override the default check.
 */
package cn.jiguang.jgssp.parallel.interf;

public interface ParallelAdLoadController {
    void parallelLoad(ADSuyiPreLoadParams preLoadParams, String platform, ADSuyiParallelCallback callback);

    default boolean checkAdapterParallelLoad() {
        return true;
    }
}
