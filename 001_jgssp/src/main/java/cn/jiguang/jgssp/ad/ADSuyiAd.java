/*
 * Minimal ad contract: a key that identifies the ad, and listeners to notify when it is released.
 */
package cn.jiguang.jgssp.ad;

import cn.jiguang.jgssp.ad.listener.ADSuyiReleaseListener;

/**
 * 广告对象
 */
public interface ADSuyiAd {
    String getKey();

    void addReleaseListener(ADSuyiReleaseListener listener);
}
