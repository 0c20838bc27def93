/*
 * Callback fired when an ad object is released, receiving that ad.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.ADSuyiAd;

public interface ADSuyiReleaseListener {
    void onRelease(ADSuyiAd ad);
}
