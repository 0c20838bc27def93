/*
 * Template feed ad record wrapping a JNativeExpressAdView. On the first call,
 * getNativeExpressAdView builds a RelativeLayout that holds the ad view inside a FrameLayout at
 * the constructor's width and height, plus a platform logo in the top-right corner. It also
 * attaches a listener that routes error, exposure, click and close events through this object to
 * the host listener. Later calls return the same layout, and render asks the ad view to draw its
 * template.
 */
package cn.jiguang.jgssp.adapter.jiguang.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.jiguang.ads.nativ.business.widget.JNativeExpressAdView;
import cn.jiguang.ads.nativ.callback.OnNativeExpressAdListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.adapter.jiguang.R;
import cn.jiguang.jgssp.adapter.jiguang.listener.JiGuangOnNativeExpressAdEventListener;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.union.ads.base.api.JAdError;

public class NativeExpressAdInfo extends BaseAdInfo<ADJgNativeAdListener, JNativeExpressAdView> implements ADJgNativeExpressAdInfo, JiGuangOnNativeExpressAdEventListener {

    /**
     * Built once and kept, so the ad view is added to a parent only once.
     */
    private FrameLayout frameLayout;
    private RelativeLayout relativeLayout;
    /**
     * Passed unchanged as the ad view's layout width and height.
     */
    private int width;
    private int height;


    public NativeExpressAdInfo(String posId, int width, int height) {
        super(posId);
        this.width = width;
        this.height = height;
    }

    /**
     * 获取广告View
     */
    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup viewGroup) {

        // Returns null rather than an empty layout when no ad view is wrapped.
        if(getAdapterAdInfo() == null) return null;

        // The null check makes the layout build and listener setup run only once. The context
        // comes from the first viewGroup passed in; later viewGroups are ignored.
        if(relativeLayout == null) {
            relativeLayout = new RelativeLayout(viewGroup.getContext());

            frameLayout = new FrameLayout(viewGroup.getContext());
            frameLayout.addView(getAdapterAdInfo(), new RelativeLayout.LayoutParams(width, height));

            relativeLayout.addView(frameLayout);

            // The logo badge is 46x18 dp, 10 dp from the right edge and 20 dp from the top. It is
            // drawn over the ad because it is added after the frame.
            RelativeLayout.LayoutParams activityPlaceHolderLayoutParams = new RelativeLayout.LayoutParams(ADJgDisplayUtil.dp2px(46), ADJgDisplayUtil.dp2px(18));
            ImageView adLogoImageView = new ImageView(viewGroup.getContext());
            adLogoImageView.setImageResource(R.drawable.adsuyi_jiguang_platform_icon);
            activityPlaceHolderLayoutParams.rightMargin = ADJgDisplayUtil.dp2px(10);
            activityPlaceHolderLayoutParams.topMargin = ADJgDisplayUtil.dp2px(20);
            activityPlaceHolderLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            relativeLayout.addView(adLogoImageView, activityPlaceHolderLayoutParams);

            // Set inside the one-time block, so the listener is attached a single time. Each
            // callback forwards to the matching method below.
            getAdapterAdInfo().setNativeExpressAdListener(new OnNativeExpressAdListener() {
                @Override
                public void onError(JAdError jAdError, JNativeExpressAdView jNativeExpressAdView) {
                    NativeExpressAdInfo.this.onError(jAdError,jNativeExpressAdView);
                }

                @Override
                public void onAdExposed(JNativeExpressAdView jNativeExpressAdView, int i, int i1) {
                    NativeExpressAdInfo.this.onAdExposed(jNativeExpressAdView,i,i1);
                }

                @Override
                public void onAdClicked(JNativeExpressAdView jNativeExpressAdView) {
                    NativeExpressAdInfo.this.onAdClicked(jNativeExpressAdView);
                }

                @Override
                public void onAdClose(JNativeExpressAdView jNativeExpressAdView) {
                    NativeExpressAdInfo.this.onAdClose(jNativeExpressAdView);
                }
            });
        }

        return relativeLayout;
    }

    /**
     * 触发广告渲染(模板广告)
     */
    @Override
    public void render(@NonNull ViewGroup viewGroup) {
        // Calls the wrapped view's render directly. Events raised before getNativeExpressAdView
        // has attached the listener are not forwarded, so that call should come first.
        getAdapterAdInfo().render();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener listener) {
    }

    @Override
    public void onError(JAdError jAdError, JNativeExpressAdView jNativeExpressAdView) {
        if (getAdListener() != null){
            getAdListener().onAdFailed(new ADJgError(jAdError.code,jAdError.message));
        }
    }

    @Override
    public void onAdExposed(JNativeExpressAdView jNativeExpressAdView, int i, int i1) {
        // The two sizes reported with exposure are not used; only the event itself is forwarded.
        if (getAdListener() != null){
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onAdClicked(JNativeExpressAdView jNativeExpressAdView) {
        if (getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onAdClose(JNativeExpressAdView jNativeExpressAdView) {
        // Close is forwarded as a close on this record; the ad view itself is not released here.
        if (getAdListener() != null){
            getAdListener().onAdClose(this);
        }
    }
}
