/*
 * Builds an interstitial ad request on top of BaseAd. Each constructor binds the ad to an Activity
 * or a Fragment and sets a 10000 timeout. The type string "interstitial" identifies the ad, and
 * loads always forward a single request. The scene id and optional local extra params are held
 * here, and the mute state is read from those params.
 */
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.jiguang.jgssp.core.base.BaseAd;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.scene.SceneAd;

public final class ADJgInterstitialAd extends BaseAd<ADJgInterstitialAdListener> implements SceneAd {

    private String sceneId;
    private ADJgExtraParams localExtraParams;

    public ADJgInterstitialAd(@NonNull Activity activity) {
        super(activity);
        // Both constructors apply the same 10000 timeout, so it does not depend on whether an
        // Activity or a Fragment hosts the ad.
        super.setTimeout(10000L);
    }

    public ADJgInterstitialAd(@NonNull Fragment fragment) {
        super(fragment);
        super.setTimeout(10000L);
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public void loadAd(String posId, int requestTimes) {
        // The requestTimes argument is ignored and 1 is always forwarded, so loadAd("s", 3)
        // reaches BaseAd as loadAd("s", 1).
        super.loadAd(posId, 1);
    }

    @Override
    public String getSceneId() {
        return sceneId;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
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
        // The ad is muted by default when no params are set; otherwise the params'
        // isAdPlayWithMute flag decides.
        return localExtraParams == null || localExtraParams.isAdPlayWithMute();
    }

    /**
     * @return 返回局部配置信息
     */
    public ADJgExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    /**
     * 设置该广告对象是否响应生命周期
     */
    public void setLifecycleEnable(boolean enable) {
        // Writes the inherited lifecycleEnable field directly.
        lifecycleEnable = enable;
    }

}
