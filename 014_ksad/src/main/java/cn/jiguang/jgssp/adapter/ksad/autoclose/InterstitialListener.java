/*
 * Callbacks that the interstitial activity forwards for show, click and close.
 */
package cn.jiguang.jgssp.adapter.ksad.autoclose;

public interface InterstitialListener {
    void onAdShow();
    void onAdClicked();
    void onAdClosed();
}
