/*
 * Adapts a RecyclerAdData to the jgssp self-rendered native ad model, which the host app lays out
 * itself. The constructor copies title, description, icon, image URLs and the video flag into the
 * base bean, plus download-app details when the interaction type is 1. The host then obtains a
 * media container from getMediaView and calls registerViewForInteraction. That call binds the SDK
 * to the host's views and, if the container already exists, binds video playback to it. So
 * getMediaView must come first for video to be bound. SDK exposure, click, close, render and video
 * callbacks are forwarded to the base class's call* methods.
 */
package cn.jiguang.jgssp.adapter.huiying.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.haorui.sdk.core.ad.recycler.IAdExposureListener;
import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerAdMediaListener;
import cn.haorui.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.huiying.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeAd extends ADNativeInfo<RecyclerAdData> implements RecylcerAdInteractionListener, RecyclerAdMediaListener, IAdExposureListener {

    /**
     * Created on the first getMediaView call. It is bound to the SDK only if it already exists
     * when registerViewForInteraction runs.
     */
    private FrameLayout mediaContainer;
    /**
     * Cache of the SDK's image URL array as a list. It is filled on first read and reused, and it
     * is an empty list if reading fails.
     */
    private List<String> imageUrls;

    public NativeAd(RecyclerAdData recyclerAdData) {
        super(recyclerAdData);
        if (recyclerAdData != null) {
            setTitle(recyclerAdData.getTitle());
            setDesc(recyclerAdData.getDesc());
            setActionType(recyclerAdData.getInteractionType() == 1 ? 2 : 0);
            // The SDK's action text wins; without one the label comes from the action type.
            setCtaText(ADJgActionType.getActionTex(getActionType(), recyclerAdData.getActionText()));
            setIconUrl(recyclerAdData.getIconUrl());
            // These call this class's getImageUrl and getImageUrlList, which read getImgUrls once
            // and cache it. The first URL becomes the single image URL, or null when the list is
            // empty.
            setImageUrl(getImageUrl());
            setImageUrlList(getImageUrlList());
            // 广告样式类型 2 表示视频
            setIsVideo(getAdInfo() != null && getAdInfo().getAdPatternType() == 2);
            setHasMediaView(getAdInfo() != null && getAdInfo().getAdPatternType() == 2);
            setPlatformIcon(R.drawable.junion_icon_huiying_platform_icon);

            // 交互类型 1 时附带应用信息
            if (recyclerAdData.getInteractionType() == 1) {
                ADJgAppInfo appInfo = new ADJgAppInfo();
                appInfo.setName(recyclerAdData.getAppName());
                appInfo.setDeveloper(recyclerAdData.getDeveloper());
                appInfo.setVersion(recyclerAdData.getAppVersion());
                appInfo.setPermissionsUrl(recyclerAdData.getAppPremissionUrl());
                appInfo.setPrivacyUrl(recyclerAdData.getPrivacyAgreement());
                appInfo.setDescriptionUrl(recyclerAdData.getAppIntroUrl());
                // A null or non-numeric size throws here; it is swallowed, and the app info keeps
                // no size.
                try {
                    appInfo.setSize(Integer.valueOf(recyclerAdData.getAppSize()));
                } catch (Exception e) {

                }
                setAppInfo(appInfo);
            }
        }
    }

    @Override
    public void registerCloseView(View closeView) {
        if (closeView != null) {
            // Taps on the host-supplied close view are forwarded to callClose; a null view is
            // ignored.
            closeView.setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    callClose();
                }
            });
        }
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        // One container is kept for the ad's lifetime. A later container argument is not used,
        // because its context is read only on first creation.
        if (mediaContainer == null) {
            mediaContainer = new FrameLayout(container.getContext());
        }

        return mediaContainer;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup adContainer, View... views) {
        List<View> creativeViews = new ArrayList<>();
        // A null varargs array makes Arrays.asList throw. The exception is caught, and an empty
        // creative list is bound instead.
        try {
            creativeViews = new ArrayList<>(Arrays.asList(views));
        } catch (Exception e) {

        }
        if (getAdInfo() != null) {
            // Routes SDK exposure events to onAdExposure and so to callExpose.
            getAdInfo().setOnADExposureListener(this);
            getAdInfo().bindAdToView(adContainer.getContext(), adContainer, creativeViews, this);
            // Video binds only to a container created earlier by getMediaView. If
            // registerViewForInteraction is called first, video is left unbound.
            if (mediaContainer != null) {
                getAdInfo().bindMediaView(mediaContainer, this);
            }
        }
    }

    @Override
    public void onVideoLoaded() {
        callVideoLoad();
    }

    @Override
    public void onVideoStart() {
        callVideoStart();
    }

    @Override
    public void onVideoPause() {
        callVideoPause();
    }

    @Override
    public void onVideoCompleted() {
        callVideoFinish();
    }

    @Override
    public void onVideoError() {
        // The SDK callback gives no code or message, so a fixed -1 and a generic message are
        // reported.
        callVideoError(-1, "未知播放异常");
    }

    @Override
    public void onVideoResume() {
        callVideoStart();
    }

    @Override
    public void onAdClosed() {
        callClose();
    }

    @Override
    public void onAdRenderFailed() {
        callRenderFailed(-1, "未知渲染异常");
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void onAdExposure() {
        callExpose();
    }


    /**
     * Returns the cache once set. If getAdInfo() or getImgUrls() is null, the exception is caught
     * and an empty list is cached instead, so the result is never null.
     */
    public List<String> getImageUrlList() {
        if (imageUrls != null) {
            return imageUrls;
        }
        try {
            imageUrls = new ArrayList<>(Arrays.asList(getAdInfo().getImgUrls()));
        } catch (Exception e) {
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    public String getImageUrl() {
        // With URLs ["a","b"] this returns "a"; with an empty list it returns null.
        if (getImageUrlList() != null && getImageUrlList().size() != 0) {
            return getImageUrlList().get(0);
        }
        return null;
    }

    @Override
    public boolean hasExpired() {
        // Same rule as the express ad: no ad data counts as expired, otherwise expiry is the
        // inverse of isAdValid.
        return getAdInfo() != null ? !getAdInfo().isAdValid() : true;
    }
}
