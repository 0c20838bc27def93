/*
 * Declares one no-argument callback for a splash ad skip.
 */
package cn.jiguang.jgssp.listener;

public interface ADSuyiSplashSkipListener {
    void onAdSkip();
}
