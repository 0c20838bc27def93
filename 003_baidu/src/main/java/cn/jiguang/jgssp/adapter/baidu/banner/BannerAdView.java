/*
 * Wraps a banner AdView in an aspect-ratio container so the banner keeps the requested
 * height-to-width proportion. The view's callbacks go to the app listener through a BannerAd
 * adapter. The constructor builds and attaches the ad view at once, and release() detaches,
 * destroys and drops both the view and the adapter.
 */
package cn.jiguang.jgssp.adapter.baidu.banner;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.data.IBaseRelease;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiAspectRatioContainer;
import cn.jiguang.jgssp.adapter.baidu.ads.BannerAd;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.AdSize;
import com.baidu.mobads.sdk.api.AdView;

public class BannerAdView extends ADSuyiAspectRatioContainer implements IBaseRelease {

    private AdView adView;
    private BannerAd adListener;

    public BannerAdView(Context context,
                        ADJgAdSize adSize,
                        boolean isAutoRefresh,
                        String adspaceId,
                        ADJgBannerAdListener listener) {
        // The ratio is height over width, so a 640x100 size gives 100/640 = 0.15625. A null size
        // or a width of zero falls back to that same 100/640 ratio, which also avoids a division
        // by zero.
        super(context, adSize != null && adSize.getWidth() > 0 ? (float) adSize.getHeight() / adSize.getWidth() : 100f / 640);
        initAdView(context, isAutoRefresh, adspaceId, listener);
    }

    private void initAdView (Context context,
                              boolean isAutoRefresh,
                              String adspaceId,
                              ADJgBannerAdListener listener) {
        // Auto refresh and the placement id are fixed when the view is built, and the size type is
        // always the SDK's Banner size.
        adView = new AdView(context, null, isAutoRefresh, AdSize.Banner, adspaceId);

        adListener = new BannerAd(this, adspaceId, listener);

        adView.setListener(adListener);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The ad view fills the container and is centered in it, while the container's own height
        // comes from the ratio above.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(adView, adParams);
    }

    @Override
    public void release() {
        //移除自己
        ADJgViewUtil.removeSelfFromParent(
                new View[]{
                        this,
                        adView
                }
        );
        // Errors from destroy() are caught so that the listener adapter below is still released.
        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView = null;
        }
        if (adListener != null) {
            adListener.release();
            adListener = null;
        }
    }
}
