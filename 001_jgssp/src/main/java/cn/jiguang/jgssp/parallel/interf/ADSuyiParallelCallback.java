/*
 * Reports a parallel load's outcome: success, or failure with the platform and an error text.
 */
package cn.jiguang.jgssp.parallel.interf;

public interface ADSuyiParallelCallback {
    void onSuccess();

    void onFailed(String platform, String error);
}
