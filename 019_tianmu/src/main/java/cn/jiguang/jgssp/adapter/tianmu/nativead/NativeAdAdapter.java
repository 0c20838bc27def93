/*
 * Maps a self-rendered native ad from the ad SDK onto the layer's ADNativeInfo model. The
 * constructor copies text, image URLs, app details and video flags once, up front, into the base
 * class fields. The host then builds its own layout and calls registerViewForInteraction,
 * registerCloseView and getMediaView, which all forward to the wrapped ad. Bidding results go
 * through BiddingHelper the same way as in the express adapter. Expiry and release are delegated
 * to the SDK object, with a null ad treated as expired and ignored everywhere else.
 */
package cn.jiguang.jgssp.adapter.tianmu.nativead;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.tianmu.R;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.base.IBidding;
import com.tianmu.ad.bean.AppInfo;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.listener.VideoListener;
import com.tianmu.ad.model.INativeAd;

import java.util.ArrayList;

public class NativeAdAdapter extends ADNativeInfo<NativeAdInfo> {

    public NativeAdAdapter(final NativeAdInfo nativeAd) {
        super(nativeAd);
        if (nativeAd != null) {

            setTitle(nativeAd.getTitle());
            setDesc(nativeAd.getDesc());
            // Action type and call-to-action text are fixed values and are not read from the ad.
            setActionType(0);
            setCtaText("查看详情");

            // When app info is present it decides the icon and fills an ADJgAppInfo; without it,
            // the main image also serves as the icon.
            if (nativeAd.getAppInfo() != null) {

                if (!TextUtils.isEmpty(nativeAd.getAppInfo().getIconUrl())) {
                    setIconUrl(nativeAd.getAppInfo().getIconUrl());
                } else {
                    //没有图标时用大图作为icon
                    setIconUrl(nativeAd.getImageUrl());
                }

                // Each field is copied one by one into the layer's own app-info type, so the host
                // reads ADJgAppInfo rather than the SDK's AppInfo class.
                ADJgAppInfo appInfo = new ADJgAppInfo();
                AppInfo tianmuAppInfo = nativeAd.getAppInfo();
                appInfo.setName(tianmuAppInfo.getName());
                appInfo.setDeveloper(tianmuAppInfo.getDeveloper());
                appInfo.setVersion(tianmuAppInfo.getVersion());
                appInfo.setPermissionsUrl(tianmuAppInfo.getPermissionsUrl());
                appInfo.setPrivacyUrl(tianmuAppInfo.getPrivacyUrl());
                appInfo.setDescriptionUrl(tianmuAppInfo.getDescriptionUrl());
                setAppInfo(appInfo);
            } else {
                setIconUrl(nativeAd.getImageUrl());
            }
            // The image URL is set in both branches, so the icon and the image can end up being
            // the same URL.
            setImageUrl(nativeAd.getImageUrl());
            setImageUrlList(nativeAd.getImageUrls());
            setIsVideo(nativeAd.isVideo());
            // The media-view flag mirrors the video flag, so only video ads tell the host to place
            // the view returned by getMediaView.
            setHasMediaView(nativeAd.isVideo());
            setPlatformIcon(R.drawable.junion_tianmu_platform_icon);
            // Video events are hooked only for video ads, and each SDK callback is translated to
            // the matching base class call.
            if (nativeAd.isVideo()) {
                nativeAd.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoStart(INativeAd iNativeAd) {
                        callVideoStart();
                    }

                    @Override
                    public void onVideoFinish(INativeAd iNativeAd) {
                        callVideoFinish();
                    }

                    @Override
                    public void onVideoPause(INativeAd iNativeAd) {
                        callVideoPause();
                    }

                    @Override
                    public void onVideoError(INativeAd iNativeAd) {
                        // No error code comes from the SDK here, so -1 is passed together with a
                        // fixed message.
                        callVideoError(-1, "视频播放异常");
                    }
                });
            }
        }
    }

    /**
     * 竞价结果回传
     *
     * @param status     竞价结果，10009为竞价成功
     * @param priceInfos 竞价价格列表
     */
    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> priceInfos) {
        if (getAdInfo() == null)
            return;
        if (status == 10009) {
            // The cast requires the wrapped ad to implement IBidding; with a null ad this method
            // has already returned.
            BiddingHelper.notifyWin((IBidding) getAdInfo());
        } else {
            BiddingHelper.notifyLoss((IBidding) getAdInfo(), status, priceInfos);
        }
    }

    //点击关闭时调用
    @Override
    public void registerCloseView(View view) {
        if (getAdInfo() != null)
            getAdInfo().registerCloseView(view);
    }

    //获取视频view
    @Override
    public View getMediaView(ViewGroup parentView) {
        if (getAdInfo() != null)
            return getAdInfo().getMediaView(parentView);
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        if (getAdInfo() != null)
            getAdInfo().registerView(container, clickViews);

    }

    /**
     * 广告是否过期
     */
    @Override
    public boolean hasExpired() {
        if (getAdInfo() != null)
            return !getAdInfo().isAvailable();
        // A missing ad counts as expired.
        return true;
    }

    /**
     * 释放广告资源
     */
    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null)
            getAdInfo().release();
    }
}
