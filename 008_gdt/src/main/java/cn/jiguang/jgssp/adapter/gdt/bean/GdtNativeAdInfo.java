/*
 * Adapts an SDK unified native ad to the self-rendered native ad model. The constructor copies
 * title, description, images, app disclosure details and video flags into the base class. For
 * video ads it also builds a video option. The host first calls getMediaView, which for video ads
 * takes a GdtMediaView from AdViewPool and keeps it. The host then calls
 * registerViewForInteraction, which binds the ad to a NativeAdContainer, wrapping a plain
 * container in one when needed, and binds the kept media view. Exposure, click and video events
 * return through the listener methods and go to the base class's call* hooks.
 */
package cn.jiguang.jgssp.adapter.gdt.bean;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.gdt.R;
import cn.jiguang.jgssp.adapter.gdt.download.AdViewPool;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;
import cn.jiguang.jgssp.adapter.gdt.util.ContainerRecycler;
import cn.jiguang.jgssp.adapter.gdt.util.GdtVideoOptionBuilder;
import cn.jiguang.jgssp.adapter.gdt.widget.GdtMediaView;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GdtNativeAdInfo extends ADNativeInfo<NativeUnifiedADData> implements NativeADEventListener, NativeADMediaListener {
    /**
     * Used when building the video option and applied again through setVideoMute after every
     * binding.
     */
    private boolean videoMute;
    /**
     * Set only by getMediaView. Binding skips the media view while this is null, so getMediaView
     * must run before registerViewForInteraction for the media view to be bound.
     */
    private GdtMediaView mediaContainer;
    /**
     * Stays null for non-video ads; it is built once in the constructor and reused for every
     * bindMediaView call.
     */
    private VideoOption videoOption;
    /**
     * Shared by both container branches, so only the first registration on this instance logs the
     * container type.
     */
    private boolean containerLogged;
    /**
     * Passed to the view pool when a media view is obtained.
     */
    private ADSuyiAd suyiAd;

    public GdtNativeAdInfo(NativeUnifiedADData adInfo, boolean videoMute, ADSuyiAd adSuyi) {
        super(adInfo);
        this.videoMute = videoMute;
        this.suyiAd = adSuyi;
        if (adInfo != null) {
            setTitle(adInfo.getTitle());
            setDesc(adInfo.getDesc());
            setActionType(adInfo.isAppAd() ? 2 : 0);
            setCtaText(ADJgActionType.getActionTex(getActionType(), adInfo.getCTAText()));
            // App disclosure details are copied only when the SDK supplies them; otherwise no app
            // info is set.
            if (adInfo.getAppMiitInfo() != null) {
                ADJgAppInfo appInfo = new ADJgAppInfo();
                NativeUnifiedADAppMiitInfo appMiitInfo = getAdInfo().getAppMiitInfo();
                appInfo.setName(appMiitInfo.getAppName());
                appInfo.setDeveloper(appMiitInfo.getAuthorName());
                appInfo.setVersion(appMiitInfo.getVersionName());
                appInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                appInfo.setPrivacyUrl(appMiitInfo.getPrivacyAgreement());
                appInfo.setDescriptionUrl(appMiitInfo.getDescriptionUrl());
                appInfo.setIcp(appMiitInfo.getIcpNumber());
                appInfo.setSize(appMiitInfo.getPackageSizeBytes());
                setAppInfo(appInfo);
            }
            setIconUrl(adInfo.getIconUrl());
            // This relies on super having already stored adInfo, because resolveImageUrl reads it
            // through getAdInfo.
            setImageUrl(resolveImageUrl());
            setImageUrlList(adInfo.getImgList());
            setIsVideo(2 == adInfo.getAdPatternType());
            // Video ads and media-view ads are the same set here: exactly those with pattern type
            // 2.
            setHasMediaView(2 == adInfo.getAdPatternType());
            setPlatformIcon(R.drawable.adsuyi_gdt_platform_icon);

            if (isVideo()) {
                videoOption = GdtVideoOptionBuilder.build(videoMute);
            }
            if (DownloadConfirmHelper.shouldShowDownloadTip()) {//增加支持下载信息弹框【广告点击，开始下载前，会弹出信息披露框】
                getAdInfo().setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
        }

    }

    // Pattern type 3 carries its images in the image list instead of a single image url
    private String resolveImageUrl() {
        if (getAdInfo() != null) {
            // For type 3 with a null or empty list the result is null. Any other type returns
            // getImgUrl as is, even when that is null.
            if (3 == getAdInfo().getAdPatternType()) {
                List<String> imgList = getAdInfo().getImgList();
                if (imgList != null && imgList.size() > 0) {
                    return imgList.get(0);
                }
            } else {
                return getAdInfo().getImgUrl();
            }
        }
        return null;
    }

    @Override
    public void onADExposed() {
        // Exposure and click only arrive after registerViewForInteraction has set this object as
        // the event listener.
        callExpose();
    }

    @Override
    public void onADClicked() {
        callClick();
    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {
        callVideoLoad();
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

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
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {
        callVideoFinish();
    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error is dropped without calling callVideoError.
        if (adError != null) {
            callVideoError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        //移除自渲染工具类中实现的点击触摸
        ADJgViewUtil.releaseClickTouchListener(container);
        // The touch listener is released before this check, so image ads lose it too. They get
        // null, and mediaContainer keeps its previous value.
        if (!isVideo()) {
            return null;
        }
        // The pooled view is kept so that registerViewForInteraction can bind it later.
        mediaContainer = AdViewPool.getInstance().obtainView(container, suyiAd);
        return mediaContainer;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickView) {
        // Both guards only log and return, so nothing is bound and no render-failure callback
        // fires.
        if (null == container) {
            ADJgLogUtil.d("广告容器为空");
            return;
        }

        if (getAdInfo() == null) {
            ADJgLogUtil.d("广告对象不存在");
            return;
        }

        // A container that already is a NativeAdContainer is bound directly. Any other container
        // goes through ContainerRecycler and may be wrapped.
        if (container instanceof NativeAdContainer) {
            if (!containerLogged) {
                ADJgLogUtil.d("使用优量汇NativeAdContainer");
                containerLogged = true;
            }
            getAdInfo().setNativeAdEventListener(this);

            List<View> clickableViewList = null;
            if (clickView != null && clickView.length > 0) {
                // A null or empty clickView array gives a null list rather than an empty one.
                clickableViewList = Arrays.asList(clickView);
            }

            getAdInfo().bindAdToView(container.getContext(), (NativeAdContainer) container, new FrameLayout.LayoutParams(0, 0), clickableViewList);
            // The media view is bound only when getMediaView ran earlier, returned a view holding
            // a media view, and the ad is video.
            if (null != mediaContainer && mediaContainer.getMediaView() != null && isVideo()) {
                getAdInfo().bindMediaView(mediaContainer.getMediaView(), videoOption, this);
            }
            // Mute is reapplied after every binding.
            getAdInfo().setVideoMute(videoMute);

        } else {
            if (!containerLogged) {
                ADJgLogUtil.d("使用普通Container");
                containerLogged = true;
            }

            try {
                // As read here, index 0 is the view to wrap, and index 1 is an existing
                // NativeAdContainer, or null when a new one must be made.
                ViewGroup[] group = ContainerRecycler.prepareContainers(container, this.getClass(), NativeAdContainer.class);
                NativeAdContainer nativeAdContainer = (NativeAdContainer) group[1];
                // Example: a target at index 2 of its parent is removed and placed inside a new
                // NativeAdContainer with match-parent size. The wrapper then goes in at index 2
                // with the target's original layout params and id.
                if (nativeAdContainer == null) {
                    ViewGroup target = group[0];
                    nativeAdContainer = new NativeAdContainer(target.getContext());
                    ViewGroup parent = (ViewGroup) target.getParent();
                    // A target with no parent is not wrapped. The new NativeAdContainer stays
                    // detached but is still used for binding below.
                    if (parent != null) {
                        int index = parent.indexOfChild(target);
                        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                        ViewGroup.LayoutParams fillParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // The target must leave its parent first, because Android rejects adding a
                        // view that already has a parent.
                        parent.removeView(target);
                        nativeAdContainer.setId(target.getId());
                        nativeAdContainer.addView(target, fillParams);
                        parent.addView(nativeAdContainer, index, targetParams);
                    }
                }

                getAdInfo().setNativeAdEventListener(this);

                List<View> clickableViewList = null;
                if (clickView != null && clickView.length > 0) {
                    clickableViewList = Arrays.asList(clickView);
                }
                getAdInfo().bindAdToView(container.getContext(), nativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViewList);
                if (null != mediaContainer && mediaContainer.getMediaView() != null && isVideo()) {
                    getAdInfo().bindMediaView(mediaContainer.getMediaView(), videoOption, this);
                }
                getAdInfo().setVideoMute(videoMute);
            } catch (Throwable e) {
                callRenderFailed(-1, "自渲染布局异常");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void registerCloseView(View view) {
        if (view == null) {
            return;
        }
        // This replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callClose();
            }
        });
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // Same rule as the express ad: only 10009 is a win, and any other value is passed to
        // notifyLoss.
        if (code == 10009) {
            BiddingNotifier.notifyWin((LADI) getAdInfo(), prices);
        } else {
            BiddingNotifier.notifyLoss((LADI) getAdInfo(), code, prices);
        }
    }

    @Override
    public boolean hasExpired() {
        // A missing ad counts as expired.
        return getAdInfo() != null ? !getAdInfo().isValid() : true;
    }

    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null) {
            getAdInfo().destroy();
        }
    }

}
