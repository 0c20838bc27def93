/*
 * The three-argument failure callback defaults to the two-argument one and drops the platform pos
 * id.
 */
package cn.jiguang.jgssp.bid;

/**
 * 竞价结果回调
 */
public interface ADSuyiBidAdapterCallback {
    void onSuccess(ADSuyiBidResponsed response);

    void onFailed(String platform, String error);

    default void onFailed(String platformPosId, String platform, String error) {
        onFailed(platform, error);
    }
}
