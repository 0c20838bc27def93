/*
 * Builds a Baidu banner AdView inside an aspect-ratio container, sets a BaiduBannerAdapter as its
 * listener, and tears both down on release. The constructor computes the ratio first and then
 * calls initAdView, so the view and adapter exist as soon as the container does. Release destroys
 * the view before it releases the adapter.
 */
package cn.jiguang.jgssp.adapter.baidu.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.data.IBaseRelease;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiAspectRatioContainer;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduBannerAdapter;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.AdSize;
import com.baidu.mobads.sdk.api.AdView;

/**
 * 百度Banner广告的容器
 */
public class BaiduBannerContainer extends ADSuyiAspectRatioContainer implements IBaseRelease {

    private AdView adView;
    private BaiduBannerAdapter adListener;

    public BaiduBannerContainer(Context context, ADJgAdSize adSize, boolean autoRefresh, String platformPosId, ADJgBannerAdListener adSuyiAdListener) {
        // The ratio is height divided by width. For example, a 640x100 size gives 100/640 =
        // 0.15625, which is also the value used when the size is missing or its width is not
        // positive, so a zero width is never divided by.
        super(context, adSize != null && adSize.getWidth() > 0 ? (float)adSize.getHeight() / (float)adSize.getWidth() : 0.15625F);
        initAdView(context, autoRefresh, platformPosId, adSuyiAdListener);
    }

    /**
     * 初始化Banner广告控件
     */
    private void initAdView(Context context, boolean autoRefresh, String platformPosId, ADJgBannerAdListener adSuyiAdListener) {
        adView = new AdView(context, null, autoRefresh, AdSize.Banner, platformPosId);
        adListener = new BaiduBannerAdapter(this, platformPosId, adSuyiAdListener);
        adView.setListener(adListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The view is added at full size and centred, so the banner fills the container.
        addView(adView, layoutParams);
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        ADJgViewUtil.removeSelfFromParent(BaiduBannerContainer.this, adView);
        if (adView != null) {
            try {
                // A failure in destroy is only printed, so the fields are still cleared. Clearing
                // them makes a second release skip both steps.
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView = null;
        }
        if(adListener != null) {
            adListener.release();
            adListener = null;
        }
    }
}
