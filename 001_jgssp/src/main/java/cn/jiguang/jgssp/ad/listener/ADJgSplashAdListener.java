/*
 * Splash listener that adds countdown ticks, skip and reward callbacks to the single-ad receive
 * contract.
 */
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

/**
 * 开屏广告回调
 */
public interface ADJgSplashAdListener extends ADJgAdInfoListener<ADJgAdInfo> {
    /**
     * 倒计时剩余时间，单位秒（整秒）
     */
    void onADTick(long millisUntilFinished);

    void onAdSkip(ADJgAdInfo info);

    void onReward(ADJgAdInfo info);
}
