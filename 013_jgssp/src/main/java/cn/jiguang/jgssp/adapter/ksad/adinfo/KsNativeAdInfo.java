/*
 * Adapts a ks native feed ad to the native feed interface. setAdapterAdInfo stores the ad and, for
 * download-type ads, attaches a download listener that keeps actionState current. The text, icon
 * and image getters read from the wrapped ad and return null once it is gone, and image URLs are
 * collected on first request and then cached. registerViewForInteraction hands the container and
 * click views to the SDK, forwards click and exposure events to the ad listener, and uses
 * actionState to decide whether to show a start-download toast. releaseAdapter detaches the
 * download listener, drops the ad and discards the URL cache.
 */
package cn.jiguang.jgssp.adapter.ksad.adinfo;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.util.ADJgToastUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ks 原生广告信息类
 */
public class KsNativeAdInfo extends KsBaseAdInfo<ADJgNativeAdListener, KsNativeAd> implements ADJgNativeFeedAdInfo {
    /**
     * The cache is filled lazily by getImageUrlList and set to null by releaseAdapter, after which
     * getImageUrlList returns null.
     */
    private List<String> imageUrls = new ArrayList<>();

    // 当前下载状态：1 空闲，2 下载中，3 下载完成，4 已安装
    private int actionState = 1;

    // 是否静音
    private boolean soundMuted;

    public KsNativeAdInfo(String posId, boolean soundMuted) {
        super(posId);
        this.soundMuted = soundMuted;
    }

    @Override
    public void setAdapterAdInfo(KsNativeAd adapterAdInfo) {
        super.setAdapterAdInfo(adapterAdInfo);
        // getActionType reads the ad that was just stored, so the listener is attached only for
        // ads whose interaction type is 1; when null is passed, getActionType returns -1 and
        // nothing is attached.
        if (2 == getActionType()) {
            getAdapterAdInfo().setDownloadListener(new KsAppDownloadListener() {
                @Override
                public void onIdle() {
                    actionState = 1;
                }

                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onProgressUpdate(int progress) {
                    // The downloading state comes from progress updates, not from
                    // onDownloadStarted, so the state keeps its previous value until the first
                    // progress report.
                    actionState = 2;
                }

                @Override
                public void onDownloadFinished() {
                    actionState = 3;
                }

                @Override
                public void onDownloadFailed() {

                }

                @Override
                public void onInstalled() {
                    actionState = 4;
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getAppName() : null;
    }

    @Override
    public String getDesc() {
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getAdDescription() : null;
    }

    // ks 交互类型 1 为下载类广告，对应动作类型 2，其余为 -1
    @Override
    public int getActionType() {
        if (getAdapterAdInfo() != null && getAdapterAdInfo().getInteractionType() == 1) {
            return 2;
        }
        return -1;
    }

    @Override
    public String getCtaText() {
        // The label comes from ADJgActionType, using the action type plus the SDK's action
        // description, which is null when no ad is held.
        return ADJgActionType.getActionTex(getActionType(), getAdapterAdInfo() != null ? getAdapterAdInfo().getActionDescription() : null);
    }

    @Override
    public String getIconUrl() {
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getAppIconUrl() : null;
    }

    @Override
    public String getImageUrl() {
        // Returns the first valid image URL: with images [invalid, a, b] the list is [a, b] and a
        // is returned.
        List<String> imageList = getImageUrlList();
        if (imageList != null && !imageList.isEmpty()) {
            return imageList.get(0);
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // The cache is filled only while it is empty and the ad has images. After that, calls
        // return the same list without reading the SDK again, and invalid or null KsImage entries
        // are skipped.
        if (getAdapterAdInfo() != null && getAdapterAdInfo().getImageList() != null && getAdapterAdInfo().getImageList().size() > 0 &&
                imageUrls != null && imageUrls.isEmpty()) {
            List<KsImage> imageList = getAdapterAdInfo().getImageList();
            for (int i = 0; i < imageList.size(); i++) {
                KsImage ksImage = imageList.get(i);
                if (ksImage != null && ksImage.isValid()) {
                    imageUrls.add(ksImage.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public boolean hasMediaView() {
        return isVideo();
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    // 素材类型 1 为视频
    @Override
    public boolean isVideo() {
        return getAdapterAdInfo() != null && getAdapterAdInfo().getMaterialType() == 1;
    }

    @Override
    public View getMediaView(@NonNull ViewGroup mediaGroup) {
        // 先移除监听
        ADJgViewUtil.releaseClickTouchListener(mediaGroup);
        // Returns null for non-video material; for video, the SDK view is built with sound on
        // unless soundMuted was set.
        if (mediaGroup == null || !isVideo()) {
            return null;
        }
        // 可以返回 video 视频
        return getAdapterAdInfo().getVideoView(mediaGroup.getContext(), !soundMuted);
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener videoListener) {
        // 暂不支持监听此 视频播放回调
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickViews) {
        // 先移除监听
        ADJgViewUtil.releaseClickTouchListener(container, clickViews);
        if (getAdapterAdInfo() == null) {
            return;
        }
        // The container is added after any click views so that the whole container is registered
        // as clickable too; with null clickViews, only the container is registered.
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(Arrays.asList(clickViews));
        }
        views.add(container);

        getAdapterAdInfo().registerViewForInteraction(container, views, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (view != null && ksNativeAd != null) {
                    // The toast appears only for download-type ads still in the idle state 1, that
                    // is, before any download progress, completion or install has been reported.
                    // It shows the app name followed by a start-download notice.
                    if (1 == actionState && 2 == getActionType()) {
                        ADJgToastUtil.show(view.getContext(), ksNativeAd.getAppName() + "开始下载");
                    }
                }
                // The click is forwarded even when the view or ad argument is null.
                if (getAdListener() != null) {
                    getAdListener().onAdClick(KsNativeAdInfo.this);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (getAdListener() != null) {
                    // The SDK's show callback is reported as an exposure.
                    getAdListener().onAdExpose(KsNativeAdInfo.this);
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // The download listener is removed before the ad reference is dropped, because afterwards
        // getAdapterAdInfo returns null and the listener could no longer be reached.
        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().setDownloadListener(null);
            setAdapterAdInfo(null);
        }
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
    }

    @Override
    public void onCloseClick(View closeView) {
        // Close clicks are forwarded to the listener as onAdClose, whereas the base hook does
        // nothing.
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

}
