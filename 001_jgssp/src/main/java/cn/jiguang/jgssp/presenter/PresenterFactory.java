/*
 * Maps an ad's type string to its presenter and casts the ad to the class that presenter expects.
 */
package cn.jiguang.jgssp.presenter;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.ADJgSuspendAd;
import cn.jiguang.jgssp.core.base.AdPresenter;
import cn.jiguang.jgssp.core.base.BaseAd;

/**
 * 按广告对象的类型创建它的加载者
 */
public class PresenterFactory {
    public static AdPresenter create(BaseAd ad) {
        // The cast assumes the type string matches the ad's class. A mismatch throws
        // ClassCastException, and a null ad throws NullPointerException here.
        switch (ad.getAdType()) {
            case "splashad":
                return new SplashPresenter((ADJgSplashAd) ad);
            case "banner":
                return new BannerPresenter((ADJgBannerAd) ad);
            case "interstitial":
                return new InterstitialPresenter((ADJgInterstitialAd) ad);
            case "flow":
                return new NativePresenter((ADJgNativeAd) ad);
            case "rewardvod":
                return new RewardVodPresenter((ADJgRewardVodAd) ad);
            case "suspend":
                return new SuspendPresenter((ADJgSuspendAd) ad);
            default:
                // Any other string, including one that differs only in case, throws instead of
                // returning null.
                throw new IllegalArgumentException("unknown ad type " + ad.getAdType());
        }
    }
}
