/*
 * Banner result handed to the developer. Showing and expiry are both delegated to the
 * ADBannerLoader given at construction, and the class only adds a shown flag.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.ad.data.ADJgBannerAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;

public class ADBannerInfo extends ADBaseInfo<ADJgBannerAdListener>
        implements ADJgBannerAdInfo {
    private ADBannerLoader bannerLoader;
    /**
     * Becomes true the first time showBanner runs with a loader and is never reset; it stays false
     * if the loader is null.
     */
    private boolean shown;

    public ADBannerInfo(ADSuyiAdapterParams adapterParams, ADBannerLoader loader) {
        super(adapterParams);
        this.bannerLoader = loader;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showBanner(ViewGroup container) {
        if (bannerLoader != null) {
            shown = true;
            // Existing children are removed before the loader draws, so a reused container shows
            // only this banner. The container must be non-null.
            container.removeAllViews();
            bannerLoader.adapterShow(container);
        }
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        // With no loader the banner is reported as never expiring.
        return bannerLoader != null && bannerLoader.hasExpired();
    }
}
