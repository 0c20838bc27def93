/*
 * Wraps a Baidu native response and renders it as a banner of fixed width and height inside a
 * caller's container. showBanner is the only render path and runs once. It clears the container,
 * builds a BannerView from the response's image, title and description, and adds it. It then
 * registers the container and the view's click areas with the response, so Baidu reports exposure
 * and clicks back through this object. Those callbacks are posted to a main-looper handler before
 * they reach the listener. releaseAdapter drops the response and the handler, so later callbacks
 * go nowhere.
 */
package cn.jiguang.jgssp.adapter.baidu.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgBannerAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.baidu.banner.BannerView;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

/**
 * 百度平台横幅广告对象
 */

public class BaiduBannerAdInfo extends BaiduAdInfo<ADJgBannerAdListener, XAdNativeResponse> implements ADJgBannerAdInfo, NativeResponse.AdInteractionListener {

    //横幅广告是否被展示过
    private boolean shown;
    /**
     * Size given at construction, used both for the BannerView and for its layout params, so the
     * view and its slot match.
     */
    private int width, height;
    /**
     * Built on the main looper, so listener callbacks run on the UI thread whatever thread Baidu
     * calls from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaiduBannerAdInfo(String adspotId, int width, int height) {
        super(adspotId);
        this.width = width;
        this.height = height;
    }

    @Override
    public void showBanner(ViewGroup adContainer) {
        // Any failing guard returns silently, with nothing shown and no listener call. Since
        // isReady and hasExpired return constants, the real gates are the container, release
        // state, the response and the shown flag.
        if (adContainer == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) {
            return;
        }
        // Set before rendering, so a second call stops at the guard even if the rendering below
        // throws.
        shown = true;
        // Clears earlier content so the banner added here is the container's only child from this
        // call.
        adContainer.removeAllViews();
        BannerView bannerView = new BannerView(adContainer.getContext(), width, height);
        bannerView.bindData(getAdapterAdInfo().getImageUrl(), getAdapterAdInfo().getTitle(), getAdapterAdInfo().getDesc());
        bannerView.setCloseListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Close is only reported; the view is not removed here, so the listener must
                // handle it.
                if (getAdListener() != null) {
                    getAdListener().onAdClose(BaiduBannerAdInfo.this);
                }
            }
        });

        // The view is attached before registration, which passes this object as the interaction
        // listener that receives onADExposed and onAdClick.
        ADJgViewUtil.addAdViewToAdContainer(
                adContainer,
                bannerView,
                new ViewGroup.LayoutParams(width, height));
        // 注册广告交互类型，根据区域设置广告点击的响应区域
        getAdapterAdInfo().registerViewForInteraction(adContainer, bannerView.getClickViewList(),
                null, BaiduBannerAdInfo.this);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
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
        // The null check lets releaseAdapter run twice. Nulling the handler is what makes
        // onADExposed and onAdClick do nothing after release.
        if (handler != null) {
            // Discards expose or click runnables that are posted but not yet run, so none reaches
            // the listener after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onADExposed() {
        //曝光成功回传聚汇
        if(handler != null) {
            // Posted even when already on the main thread, so the listener runs after the current
            // message rather than inline.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(getAdListener() != null) {
                        getAdListener().onAdExpose(BaiduBannerAdInfo.this);
                    }
                }
            });
        }
    }

    /**
     * Exposure failures, status changes and union clicks are not forwarded to the listener.
     */
    @Override
    public void onADExposureFailed(int i) {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onAdClick() {
        // Same main-thread hop and post-release drop as exposure.
        if(handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //点击回调聚汇
                    if(getAdListener() != null) {
                        getAdListener().onAdClick(BaiduBannerAdInfo.this);
                    }
                }
            });
        }
    }
}
