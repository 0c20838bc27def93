/*
 * Splash ad view built on the transparent click container and rendered by hand from a native ad.
 * render inflates the splash layout with the image, title and description, picks one of three
 * colour and background pairs at random, and adds an action button at the bottom. It then connects
 * the container's ad and skip listeners, places the platform icon at the bottom left, and finally
 * moves this view into the splash container. The action button is the only view reported as
 * clickable.
 */
package cn.jiguang.jgssp.adapter.jiguang.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.ad.widget.roundimage.RoundedImageView;
import cn.jiguang.jgssp.adapter.jiguang.R;
import cn.jiguang.jgssp.adapter.jiguang.data.BaseAdInfo;
import cn.jiguang.jgssp.listener.ADSuyiSplashSkipListener;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;
import cn.jiguang.union.ads.base.api.JAdImage;

import java.util.ArrayList;
import java.util.List;

public class SplashAdView extends ADSuyiWebClickView {

    private ADSuyiSplashAdContainer adContainer;
    private ADJgSplashAdListener adListener;
    private BaseAdInfo baseAdInfo;
    private View actionButtonView;

    /**
     * Indexed together with splashBgDrawables, so both arrays must keep the same length (three),
     * matching the random index range.
     */
    private int[] splashTitleColors = new int[]{
            R.color.adsuyi_jiguang_splash_title_color1,
            R.color.adsuyi_jiguang_splash_title_color2,
            R.color.adsuyi_jiguang_splash_title_color3
    };

    private int[] splashBgDrawables = new int[]{
            R.drawable.adsuyi_jiguang_splash_bg1,
            R.drawable.adsuyi_jiguang_splash_bg2,
            R.drawable.adsuyi_jiguang_splash_bg3
    };

    public SplashAdView(ADSuyiSplashAdContainer splashContainer, BaseAdInfo baseAdInfo, ADJgSplashAdListener splashAdListener) {
        // false means the parent does not add its own ad mark. render adds a bottom-left icon
        // instead.
        super(splashContainer.getContext(), R.drawable.adsuyi_jiguang_platform_icon,false);
        this.adContainer = splashContainer;
        this.baseAdInfo = baseAdInfo;
        this.adListener = splashAdListener;

    }

    private void showSplashView() {
        //由未封装的模板加载
        setNativeSplashView();
    }

    private void setNativeSplashView() {
        if (baseAdInfo == null) {
            return;
        }
        // Precondition: the adapter info must be a JNativeAd, otherwise the cast fails.
        JNativeAd nativeAd = (JNativeAd) baseAdInfo.getAdapterAdInfo();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated against this view for its layout params but not attached yet; it is added at
        // the end of the method.
        final View mineViewSplash = inflater.inflate(R.layout.adsuyi_jiguang_view_native_adapter_splash, this, false);

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int width = screenWidth - ADJgDisplayUtil.dp2px(66);
        // The image is 33dp narrower than the screen on each side and has a 16:9 ratio. For
        // example, a 1080px screen at density 3 gives 1080 − 198 = 882 wide and 882 × 9 / 16 = 496
        // high.
        int height = width * 9 / 16;

        RoundedImageView ivSplashImg = mineViewSplash.findViewById(R.id.adsuyi_jiguang_iv_splash_image);
        TextView tvTitle = mineViewSplash.findViewById(R.id.adsuyi_jiguang_tv_splash_title);
        TextView tvDesc = mineViewSplash.findViewById(R.id.adsuyi_jiguang_tv_splash_desc);

        //图片加载工具 ADJgSdk.getInstance().getImageLoader()
        List<JAdImage> imageInfos = nativeAd.getImageList();
        // Only the first image is loaded. Without images the image view stays empty but is still
        // sized.
        if (null != imageInfos && imageInfos.size() > 0) {
            ADJgSdk.getInstance().getImageLoader().loadImage(getContext(), imageInfos.get(0).getUrl(), ivSplashImg);
        }

        // The cast relies on the image's parent in the inflated layout being a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivSplashImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivSplashImg.setLayoutParams(layoutParams);
        ivSplashImg.setCornerRadius(ADJgDisplayUtil.dp2px(8));
        tvTitle.setText(nativeAd.getTitle());
        tvDesc.setText(nativeAd.getContent());

        // Math.random is in [0,1), so the index is 0, 1 or 2. The same index picks the title
        // colour and the background, so they always match.
        int index = (int) (Math.random() * 3 + 0);
        TextView tvBigTitle = mineViewSplash.findViewById(R.id.adsuyi_jiguang_tv_splash_big_title);
        tvBigTitle.setTextColor(getContext().getResources().getColor(splashTitleColors[index]));

        setBackgroundResource(splashBgDrawables[index]);
        addView(mineViewSplash);
    }

    private void addSplashAdView(View jadView) {
        if (jadView != null) {
            // The view is detached first, because a view with a parent cannot be added again.
            ADJgViewUtil.removeSelfFromParent(jadView);

            adContainer.addView(jadView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The icon is 12dp high with a 46:18 aspect ratio. At density 3, h = 36px and w = 36 × 46 / 18
     * = 92px. The margin is given in dp and applied on all four sides. Any failure is printed and
     * otherwise ignored.
     */
    public static void addDefaultAdTargetViewToBottomLeft(@DrawableRes int platformAdTarget, RelativeLayout parent, int margin) {
        if (null != parent) {
            try {
                ImageView adTarget = new ImageView(parent.getContext());
                adTarget.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adTarget.setImageResource(platformAdTarget);
                int h = (int) (12 * parent.getResources().getDisplayMetrics().density);
                int w = h * 46 / 18;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(ADJgDisplayUtil.dp2px(margin), ADJgDisplayUtil.dp2px(margin), ADJgDisplayUtil.dp2px(margin), ADJgDisplayUtil.dp2px(margin));
                adTarget.setLayoutParams(params);
                parent.addView(adTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置按下区域 actionButtonView
     */
    private void setActionButtonView() {
        // The button spans the width minus 20dp on each side and sits 32dp above the bottom. Being
        // added after the content, it is drawn on top of it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        actionButtonView = inflater.inflate(R.layout.adsuyi_jiguang_view_splash_action_button, this, false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.bottomMargin = ADJgDisplayUtil.dp2px(32);
        params.leftMargin = ADJgDisplayUtil.dp2px(20);
        params.rightMargin = ADJgDisplayUtil.dp2px(20);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButtonView.setLayoutParams(params);
        TextView tvLabel = actionButtonView.findViewById(R.id.adsuyi_jiguang_tv_splash_action_button);
        tvLabel.setText("点击跳转至详情页或第三方应用");
        addView(actionButtonView); //actionButtonView 添加到当前 ADSuyiWebClickView
    }

    /**
     * Order matters here: content, then button, then icon, so each is stacked above the one
     * before, and the view is attached to the container only once it is fully built.
     */
    public void render() {
        if (adContainer == null || baseAdInfo == null) {
            return;
        }
        showSplashView();
        setActionButtonView();

        adContainer.setSplashAdListener(adListener); // 广告曝光、点击

        addDefaultAdTargetViewToBottomLeft(R.drawable.adsuyi_jiguang_platform_icon, this, 10); //添加默认广告标识

        // A skip is reported as onAdSkip followed by onAdClose.
        adContainer.setSplashSkipListener(new ADSuyiSplashSkipListener() {
            @Override
            public void onAdSkip() {
                if (adListener != null && baseAdInfo != null) {
                    adListener.onAdSkip(baseAdInfo);
                    adListener.onAdClose(baseAdInfo);
                }
            }
        });  // 广告关闭

        addSplashAdView(this);  // 添加到 adContainer
    }

    /**
     * Before render has run, actionButtonView is null, so the list then holds a single null entry.
     */
    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        views.add(actionButtonView);
        return views;
    }

    /**
     * Drops the listener and container and releases the ad info. Views already added stay in
     * place.
     */
    @Override
    public void release() {
        super.release();
        this.adListener = null;
        this.adContainer = null;
        if (null != baseAdInfo) {
            baseAdInfo.release();
            baseAdInfo = null;
        }
    }
}
