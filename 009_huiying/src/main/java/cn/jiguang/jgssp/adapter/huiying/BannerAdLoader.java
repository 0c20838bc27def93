/*
 * Loads one banner through the cn.haorui banner loader and relays its lifecycle to the
 * ADBannerLoader base: success with a price when the ad is ready, then failures, exposure, close
 * and clicks. The ready ad is kept in bannerAd, which adapterShow and hasExpired depend on. Before
 * the ready callback arrives, showing does nothing and expiry reports true.
 */
package cn.jiguang.jgssp.adapter.huiying;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.banner.BannerAdListener;
import cn.haorui.sdk.core.ad.banner.IBannerAd;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;

public class BannerAdLoader extends ADBannerLoader {
    private cn.haorui.sdk.core.ad.banner.BannerAdLoader bannerLoader;
    private IBannerAd bannerAd;

    public void adapterLoadAd(Context context, String adid, ADExtraData ext) {
        // The underlying loader needs an Activity. Any other context fails at once with code -1,
        // and no request is made.
        if (!(context instanceof Activity)) {
            callFailed(-1, "当前传入的context非activity");
            return;
        }
        bannerLoader = new cn.haorui.sdk.core.ad.banner.BannerAdLoader((Activity) context, adid, new BannerAdListener() {
            public void handleAdLoaded(IBannerAd ad) {
            }
            // Only the ready callback stores the ad and reports success; the loaded callback does
            // nothing.
            public void handleAdReady(IBannerAd ad) {
                bannerAd = ad;
                try {
                    // The ecpm string is parsed as an int price. A null data object, a null ecpm
                    // or non-integer text such as "12.5" throws, and the code then reports success
                    // without a price.
                    callSuccess(Integer.parseInt(ad.getData().getEcpm()));
                } catch (Exception e) {
                    callSuccess();
                }
            }

            @Override
            public void onAdError() {
                callFailed(-1, "无广告填充");
            }

            @Override
            public void onAdExposure() {
                callExpose();
            }

            @Override
            public void onAdClosed() {
                callClose();
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {

            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // The SDK gives the message first and the code second, so the arguments are
                // swapped for callFailed.
                callFailed(i, s);
            }

            @Override
            public void onAdReady(Object ad) {
                handleAdReady((IBannerAd) ad);
            }

            @Override
            public void onAdLoaded(Object ad) {
                handleAdLoaded((IBannerAd) ad);
            }
        });
        bannerLoader.loadAd();
    }

    public void adapterShow(ViewGroup parentView) {
        if (null != bannerAd) {
            // The click listener is attached right before showing, so clicks are reported only for
            // ads shown through this method.
            bannerAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    callClick();
                }
            });
            bannerAd.showAd(parentView);
        }
    }

    public boolean hasExpired() {
        if (null != bannerAd) {
            // 获取广告过期状态
            return !bannerAd.isAdValid();
        }
        return true;
    }
}
