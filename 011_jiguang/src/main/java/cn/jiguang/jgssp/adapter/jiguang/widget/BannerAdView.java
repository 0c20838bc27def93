/*
 * Self-rendered banner that loads one native ad and lays it out in a template. onRefresh and
 * loadBannerAd first free the previous template and ad info. They then request a single native ad
 * for the platform position id, and on success wrap the first item in a BannerAdInfo.
 * refreshBannerView then puts this view into the host container, builds the left-picture template,
 * fills it with image, title and content, and registers exposure and click tracking on the
 * template's click views. Load errors, empty results and render errors all reach the listener as
 * onAdFailed.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget;

import android.view.View;
import android.widget.RelativeLayout;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.api.JNativeAdApi;
import cn.jiguang.ads.nativ.api.JNativeAdSlot;
import cn.jiguang.ads.nativ.callback.OnNativeAdEventListener;
import cn.jiguang.ads.nativ.callback.OnNativeAdLoadListener;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiBannerAdContainer;
import cn.jiguang.jgssp.adapter.jiguang.data.BannerAdInfo;
import cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.config.BannerConstant;
import cn.jiguang.jgssp.adapter.jiguang.widget.banneradview.factory.BannerBase;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.List;

/**
 * 自渲染Banner广告
 */
public class BannerAdView extends ADSuyiBannerAdContainer {

    private ADJgBannerAd bannerAd;
    private ADJgBannerAdListener adListener;
    private RelativeLayout adContainer;
    private BannerAdInfo bannerAdInfo;
    private String platformPosId;
    private BannerBase bannerBase;


    public BannerAdView(ADJgBannerAd jgBannerAd, ADSuyiAdapterParams adapterParams, ADJgBannerAdListener adListener, ADJgAdSize size, RelativeLayout container) {
        super(jgBannerAd.getActivity(), 0, size);
        this.bannerAd = jgBannerAd;
        this.adListener = adListener;
        this.adContainer = container;
        // The platform position id is kept as a plain string and is used both in the ad slot and
        // in each BannerAdInfo.
        this.platformPosId = adapterParams.getPlatformPosId().getPlatformPosId();
    }

    /**
     * 刷新广告内容
     */
    private void refreshBannerView() {
        // Clearing the host container first means it only ever holds this banner.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(this);
        }
        // The template is built lazily. Because loadBannerAd calls releaseBanner first, a new
        // template is created for every successful load.
        if (null == bannerBase) {
            bannerBase = BannerBase.init(this, BannerConstant.TEMPLATE_LEFT_PIC);  //默认使用未封装的模板
            addView(bannerBase.getView(), new RelativeLayout.LayoutParams(-1, -1));
            // Close clicks are reported only while an ad info is present, so a click after release
            // sends nothing.
            bannerBase.getCloseView().setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (adListener != null && bannerAdInfo != null) {
                        adListener.onAdClose(bannerAdInfo);
                    }
                }
            });
        }

        // Only native ad objects are bound. For any other adapter info the view stays in the
        // container but shows no data.
        if (bannerAdInfo.getAdapterAdInfo() != null && bannerAdInfo.getAdapterAdInfo() instanceof JNativeAd) {
            //bannerBase 执行填充数据
            bannerBase.setBannerData(bannerAdInfo.getImageUrl(),
                    ((JNativeAd) bannerAdInfo.getAdapterAdInfo()).getTitle(),
                    ((JNativeAd) bannerAdInfo.getAdapterAdInfo()).getContent());
            //设置广告数据的容器
            refreshView(bannerBase.getView(), bannerBase.getCloseView(), null);
            ((JNativeAd) bannerAdInfo.getAdapterAdInfo()).setOnNativeAdEventListener(this, getClickViews(), new OnNativeAdEventListener() {
                @Override
                public void onAdExposed(JNativeAd jNativeAd) {
                    if (adListener != null && bannerAdInfo != null) {
                        adListener.onAdExpose(bannerAdInfo);  //广告曝光
                    }
                }

                @Override
                public void onAdClicked(View view) {
                    if (adListener != null && bannerAdInfo != null) {
                        adListener.onAdClick(bannerAdInfo);
                    }
                }

                @Override
                public void onError(JAdError jAdError) {
                    // Render-time errors are converted into the SDK error type, using the
                    // platform's code and message.
                    if (null != adListener) {
                        adListener.onAdFailed(new ADJgError(jAdError.getCode(), jAdError.getMessage()));  //广告展示失败
                    }
                }
            });
        }
    }

    private void releaseBanner() {
        if (null != bannerBase) {
            bannerBase.release();
            bannerBase = null;
        }
        if (null != bannerAdInfo) {
            bannerAdInfo.release();
            bannerAdInfo = null;
        }
    }

    @Override
    public void onRefresh() {
        loadBannerAd();
    }

    public void loadBannerAd() {
        //在重新加载的时候，释放上一次加载成功的资源
        releaseBanner();
        // Nothing is requested after the ad is released, when it has no container, or when there
        // is no listener. Resources from the previous load are freed before this check in every
        // case.
        if (ADJgAdUtil.isReleased(bannerAd)||bannerAd.getContainer()==null || this.adListener == null) {
            return;
        }
        final JNativeAdSlot adSlot = new JNativeAdSlot.Builder()
                .setLoader(1)
                .setRender(1)
                .setAdStyle(1)
                .setAdPosition(this.platformPosId)
                .setAdCount(1)
                .build();
        // 自渲染
        JNativeAdApi.loadNativeAd(bannerAd.getActivity(), adSlot, new OnNativeAdLoadListener() {
            // On failure the container is emptied, so no banner from an earlier load remains
            // visible.
            @Override
            public void onError(JAdError jAdError) {
                if (null != adContainer) {
                    adContainer.removeAllViews();
                }

                if (null != adListener) {
                    adListener.onAdFailed(new ADJgError(jAdError.getCode(), jAdError.getMessage()));
                }
            }

            @Override
            public void onLoaded(List<JNativeAd> list) {
                // A null or empty result is treated as a failure, with the local code -20110.
                if (list == null || list.size() == 0) {
                    if (null != adListener) {
                        adListener.onAdFailed(new ADJgError(-20110, "返回的广告数据为空"));
                    }
                } else {
                    // Only the first ad is used, which matches the slot's ad count of one.
                    JNativeAd nativeAd = list.get(0);
                    bannerAdInfo = new BannerAdInfo(platformPosId);
                    bannerAdInfo.setAdapterAdInfo(nativeAd);
                    // The view is rendered before onAdReceive, so the listener is notified only
                    // once the data has been filled. Without a listener the ad is neither rendered
                    // nor reported.
                    if (null != adListener) {
                        refreshBannerView();  //广告数据渲染到 自定义 bannerBase 容器
                        adListener.onAdReceive(bannerAdInfo);  //广告数据填充数据完成，回调广告加载成功
                    }
                }
            }

        });
    }

    /**
     * Precondition: refreshBannerView must already have created the template.
     */
    public List<View> getClickViews() {
        return this.bannerBase.getClickViews();
    }

    @Override
    public void release() {
        super.release();
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer = null;
        }
        if (null != bannerBase) {
            bannerBase.release();
            bannerBase = null;
        }
        if (null != bannerAdInfo) {
            bannerAdInfo.release();
            bannerAdInfo = null;
        }
    }
}
