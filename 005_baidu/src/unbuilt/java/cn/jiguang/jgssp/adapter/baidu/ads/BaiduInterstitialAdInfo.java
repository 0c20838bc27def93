/*
 * Holds a Baidu express interstitial and shows it once on request. showInterstitial checks the
 * activity, release state and the stored ad, marks itself shown, then calls the ad's show; the
 * activity is not passed to Baidu. releaseAdapter clears the stored ad, so later show calls stop
 * at the guard.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * 百度平台插屏广告对象
 */

public class BaiduInterstitialAdInfo extends BaiduAdInfo<ADJgInterstitialAdListener, ExpressInterstitialAd> implements ADJgInterstitialAdInfo {

    //插屏广告是否被展示过
    private boolean shown;


    public BaiduInterstitialAdInfo(String adspotId) {
        super(adspotId);
    }


    @Override
    public void showInterstitial(@NonNull Activity activity) {
        // Kept despite @NonNull, because the annotation is not enforced at runtime.
        if (activity == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) {
            return;
        }
        // Marked before show, so a repeated call cannot show the same ad twice.
        shown = true;
        getAdapterAdInfo().show();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        //插屏没有过期时间
        return false;
    }

    @Override
    public boolean isReady() {
        //判断该广告对象是否可用
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        //如果广告对象需要手动释放（在adapter层），则在此处执行
        setAdapterAdInfo(null);
    }
}
