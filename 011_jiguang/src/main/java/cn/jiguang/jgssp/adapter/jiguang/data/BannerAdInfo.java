/*
 * Banner ad record for this platform, wrapping a JNativeAd. Showing and the state queries return
 * fixed values, and only getImageUrl reads the wrapped ad.
 */
package cn.jiguang.jgssp.adapter.jiguang.data;

import android.view.ViewGroup;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgBannerAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

public class BannerAdInfo extends BaseAdInfo<ADJgBannerAdListener, JNativeAd> implements ADJgBannerAdInfo {

    public BannerAdInfo(String posId) {
        super(posId);
    }

    @Override
    public void showBanner(@SuppressWarnings("unused") ViewGroup viewGroup) {
    }

    @Override
    public double getECPM() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public String getImageUrl() {
        // Returns the first image's URL. Falls back to an empty string when there is no wrapped
        // ad, no image list or an empty list, so a missing ad never yields null here.
        if (getAdapterAdInfo() != null && getAdapterAdInfo().getImageList() != null && getAdapterAdInfo().getImageList().size() > 0){
            return getAdapterAdInfo().getImageList().get(0).getUrl();
        }else {
            return "";
        }
    }
}
