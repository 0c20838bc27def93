/*
 * Loads ads for one ad object and follows its host's pause and resume.
 */
package cn.jiguang.jgssp.core.base;

/**
 * 广告对象的加载者
 */
public interface AdPresenter {
    void requestAd(String posId, int posType);

    void onPaused();

    void onResumed();

    void release();
}
