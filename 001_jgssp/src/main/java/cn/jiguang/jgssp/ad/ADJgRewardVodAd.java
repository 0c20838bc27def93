/*
 * Rewarded video ad object whose two constructors both set a 10000 ms timeout. Every load asks for
 * exactly one ad, and mute stays on unless local params turn it off.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.core.base.BaseAd;

/**
 * 激励视频广告
 */
public class ADJgRewardVodAd extends BaseAd<ADJgRewardVodAdListener> {
    private ADJgExtraParams localExtraParams;

    public ADJgRewardVodAd(@NonNull Activity activity) {
        super(activity);
        super.setTimeout(10000L);
    }

    public ADJgRewardVodAd(@NonNull Fragment fragment) {
        super(fragment);
        super.setTimeout(10000L);
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }

    @Override
    public void loadAd(String posId, int requestTimes) {
        // requestTimes is ignored, so one ad is always requested.
        super.loadAd(posId, 1);
    }

    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    /**
     * @return 未设置局部配置时静音
     */
    public boolean isMute() {
        // Params built without calling adPlayWithMute keep its default of true, so this still
        // returns true.
        return localExtraParams == null || localExtraParams.isAdPlayWithMute();
    }
}
