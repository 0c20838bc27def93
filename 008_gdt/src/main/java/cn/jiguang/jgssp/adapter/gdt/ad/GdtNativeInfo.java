/*
 * Wraps one SDK native unified ad in the base native info model and also serves as its ad event
 * and video media listener. The constructor copies title, description, pattern type, app
 * disclosure data, icon and image URLs into the base fields, treats pattern type 2 as video, and
 * builds a video option only then. The host is expected to call getMediaView before
 * registerViewForInteraction, because the latter binds whatever media view the former created;
 * registration then binds the ad to a NativeAdContainer, wrapping the host's own layout in one
 * when needed. Exposure, click and video callbacks from the SDK are forwarded to the base call
 * methods, and bidding, expiry and release all act on the wrapped ad object.
 */
package cn.jiguang.jgssp.adapter.gdt.ad;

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

public class GdtNativeInfo extends ADNativeInfo<NativeUnifiedADData> implements NativeADEventListener, NativeADMediaListener {

    /**
     * Created by getMediaView for video ads only; registerViewForInteraction binds video only if
     * this was created before it runs.
     */
    private GdtMediaView mediaView;
    /**
     * Built only for video ads, from the mute flag, and handed to bindMediaView during
     * registration.
     */
    private VideoOption videoOption;
    /**
     * Applied through setVideoMute on every successful registration, on either container path.
     */
    private boolean videoMute;
    /**
     * Makes the container-kind log line print once per instance, on the first registration only.
     */
    private boolean containerLogged;
    private ADSuyiAd suyiAd;

    public GdtNativeInfo(NativeUnifiedADData nativeUnifiedADData, boolean videoMute, ADSuyiAd adSuyiAd) {
        super(nativeUnifiedADData);
        this.videoMute = videoMute;
        this.suyiAd = adSuyiAd;

        if (nativeUnifiedADData != null) {
            setTitle(nativeUnifiedADData.getTitle());
            setDesc(nativeUnifiedADData.getDesc());
            setActionType(nativeUnifiedADData.isAppAd() ? 2 : 0);
            setCtaText(ADJgActionType.getActionTex(getActionType(), nativeUnifiedADData.getCTAText()));
            // App info is built only when the ad carries disclosure data; otherwise no app info is
            // set at all, and the package size is copied as a byte count.
            if (nativeUnifiedADData.getAppMiitInfo() != null) {
                ADJgAppInfo adJgAppInfo = new ADJgAppInfo();
                NativeUnifiedADAppMiitInfo appMiitInfo = getAdInfo().getAppMiitInfo();
                adJgAppInfo.setName(appMiitInfo.getAppName());
                adJgAppInfo.setDeveloper(appMiitInfo.getAuthorName());
                adJgAppInfo.setVersion(appMiitInfo.getVersionName());
                adJgAppInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                adJgAppInfo.setPrivacyUrl(appMiitInfo.getPrivacyAgreement());
                adJgAppInfo.setDescriptionUrl(appMiitInfo.getDescriptionUrl());
                adJgAppInfo.setIcp(appMiitInfo.getIcpNumber());
                adJgAppInfo.setSize(appMiitInfo.getPackageSizeBytes());
                setAppInfo(adJgAppInfo);
            }

            setIconUrl(nativeUnifiedADData.getIconUrl());
            setImageUrl(resolveImageUrl());
            setImageUrlList(nativeUnifiedADData.getImgList());
            // Pattern type 2 marks the ad both as video and as having a media view, so
            // getMediaView and media binding act only for that type.
            setIsVideo(2 == nativeUnifiedADData.getAdPatternType());
            setHasMediaView(2 == nativeUnifiedADData.getAdPatternType());
            setPlatformIcon(R.drawable.adsuyi_gdt_platform_icon);
            if (isVideo()) {
                videoOption = GdtVideoOptionBuilder.build(videoMute);
            }

            // The shared download confirm listener is attached only when the helper reports it
            // enabled.
            if (DownloadConfirmHelper.shouldShowDownloadTip()) {
                getAdInfo().setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
        }

    }

    /**
     * 适配单图片url
     */
    private String resolveImageUrl() {
        // Returns null when there is no ad; for group images it takes the first entry of the list,
        // and an empty or null list also gives null.
        if (getAdInfo() != null) {
            //组图
            if (3 != getAdInfo().getAdPatternType()) {
                return getAdInfo().getImgUrl();
            } else {
                List<String> imgList = getAdInfo().getImgList();
                if (imgList != null && imgList.size() > 0) {
                    return imgList.get(0);
                }
            }
        }

        return null;
    }

    /**
     * 媒体侧接入相关接口
     */
    @Override
    public void onADExposed() {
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
    public void onVideoLoaded(int totalLength) {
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
        // Video errors are forwarded only when the SDK supplies an error object.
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

    /**
     * Touch listeners on the container are released first, for every ad. Non-video ads then get
     * null and no media view is stored; for video a new view comes from the factory and is kept so
     * a later registration can bind it, and a repeated call replaces the stored view.
     */
    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        //对触摸区域进行释放
        ADJgViewUtil.releaseClickTouchListener(container, new View[0]);

        if (!isVideo()) {
            return null;
        }
        mediaView = AdViewPool.getInstance().obtainView(container, suyiAd);

        return mediaView;
    }


    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickView) {
        // A null container or missing ad logs and returns before any listener is set or binding is
        // done.
        if (container == null) {
            ADJgLogUtil.d("广告容器为空");
            return;
        }

        if (getAdInfo() == null) {
            ADJgLogUtil.d("广告对象不存在");
            return;
        }

        // A NativeAdContainer passed in directly is bound as it is; any other container goes
        // through the lookup-and-wrap path below.
        if (container instanceof NativeAdContainer) {
            if (!containerLogged) {
                ADJgLogUtil.d("使用优量汇NativeAdContainer");
                containerLogged = true;
            }
            getAdInfo().setNativeAdEventListener(this);
            // The click list stays null when no click views are given; otherwise Arrays.asList
            // wraps the varargs array without copying.
            List<View> clickViews = null;
            if (clickView != null && clickView.length > 0) {
                clickViews = Arrays.asList(clickView);
            }
            getAdInfo().bindAdToView(container.getContext(), (NativeAdContainer) container, new FrameLayout.LayoutParams(0, 0), clickViews);

            // Video binding needs getMediaView to have run earlier on this object and the media
            // view to expose an inner view; otherwise only the ad itself is bound.
            if (mediaView != null && mediaView.getMediaView() != null && isVideo()) {
                getAdInfo().bindMediaView(mediaView.getMediaView(), videoOption, this);
            }

            getAdInfo().setVideoMute(videoMute);


        } else {//自渲染布局添加到广告容器
            if (!containerLogged) {
                ADJgLogUtil.d("使用普通Container");
                containerLogged = true;
            }
            try {
                // The finder is given the container, this class and NativeAdContainer.class; index
                // 1 is used as an existing NativeAdContainer and index 0 as the view to wrap when
                // none exists.
                ViewGroup[] viewGroups = ContainerRecycler.prepareContainers(container, getClass(), NativeAdContainer.class);
                NativeAdContainer nativeAdContainer = (NativeAdContainer) viewGroups[1];
                if (nativeAdContainer == null) {
                    ViewGroup viewWeNeed = viewGroups[0];//需要添加在NativeAdContainer上的View
                    nativeAdContainer = new NativeAdContainer(viewWeNeed.getContext());
                    // The new container takes viewWeNeed's place at the same child index, with its
                    // id and original layout params, and holds viewWeNeed filling it; with no
                    // parent the new container stays detached but is still used for binding.
                    ViewGroup parent = (ViewGroup) viewWeNeed.getParent();//viewWeNeed的父容器
                    if (parent != null) {
                        int index = parent.indexOfChild(viewWeNeed);
                        ViewGroup.LayoutParams layoutParams = viewWeNeed.getLayoutParams();
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // viewWeNeed must leave its parent before it is added to the new
                        // container, since Android throws when adding a view that already has a
                        // parent.
                        parent.removeView(viewWeNeed);
                        nativeAdContainer.setId(viewWeNeed.getId());
                        nativeAdContainer.addView(viewWeNeed, params);//NativeAdContainer添加到viewWeNeed的父容器中
                        parent.addView(nativeAdContainer, index, layoutParams);
                    }
                }

                getAdInfo().setNativeAdEventListener(this);
                List<View> clickViews = null;
                if (clickView != null && clickView.length > 0) {
                    clickViews = Arrays.asList(clickView);
                }
                getAdInfo().bindAdToView(container.getContext(), nativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickViews);
                if (mediaView != null && mediaView.getMediaView() != null && isVideo()) {
                    getAdInfo().bindMediaView(mediaView.getMediaView(), videoOption, this);
                }

                getAdInfo().setVideoMute(videoMute);

            } catch (Throwable throwable) {
                callRenderFailed(-1, "自渲染布局异常");

                throwable.printStackTrace();
            }


        }

    }

    @Override
    public void registerCloseView(View closeView) {
        // A null close view is ignored, so no close callback can come from it.
        if (closeView == null) {
            return;
        }
        // Clicking only forwards callClose; the ad is not destroyed here.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callClose();
            }
        });
    }


    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // The code is compared with 10009: equal reports a win with the prices, anything else
        // goes to biddingLoss unchanged.
        if (code == 10009) {
            BiddingNotifier.notifyWin((LADI) getAdInfo(), prices);
        } else {
            //竞败回传
            BiddingNotifier.notifyLoss((LADI) getAdInfo(), code, prices);
        }
    }

    @Override
    public boolean hasExpired() {
        // Expired when there is no ad; otherwise the inverse of the SDK's isValid.
        if (getAdInfo() != null) {
            return !getAdInfo().isValid();
        }
        return true;
    }

    @Override
    public void releaseAdapter() {
        // Destroys the wrapped ad when present; the stored media view and video option are left as
        // they are.
        if (getAdInfo() != null) {
            getAdInfo().destroy();
        }
    }
}
