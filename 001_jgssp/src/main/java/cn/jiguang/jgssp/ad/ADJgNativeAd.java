/*
 * Builds a native "flow" ad request on BaseAd. Each constructor binds the ad to an Activity or a
 * Fragment and sets a 10000 timeout. The scene id and optional local extra params are stored for
 * the caller, and the mute state comes from those params. Unlike the interstitial class, loadAd is
 * not overridden, so requestTimes reaches BaseAd unchanged.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.jiguang.jgssp.core.base.BaseAd;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.scene.SceneAd;

public final class ADJgNativeAd extends BaseAd<ADJgNativeAdListener> implements SceneAd {

    private String sceneId;
    private ADJgExtraParams localExtraParams;

    public ADJgNativeAd(@NonNull Activity activity) {
        super(activity);
        super.setTimeout(10000L);
    }

    public ADJgNativeAd(@NonNull Fragment fragment) {
        super(fragment);
        // The timeout is the same 10000 used by the Activity constructor.
        super.setTimeout(10000L);
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    /**
     * @return 返回局部配置信息
     */
    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    /**
     * 设置局部配置信息
     * @param localExtraParams 局部配置信息
     */
    public void setLocalExtraParams(ADJgExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    /**
     * @return 返回true静音,否则不静音
     */
    public boolean isMute(){
        // The ad is muted when no params are set; otherwise isNativeAdPlayWithMute decides, not
        // the interstitial isAdPlayWithMute flag.
        return localExtraParams == null || localExtraParams.isNativeAdPlayWithMute();
    }

    @Override
    public String getSceneId() {
        return sceneId;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
