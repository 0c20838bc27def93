/*
 * Self-rendered feed ad record over a JNativeAd. The text and image getters read the wrapped ad
 * with empty-string or fixed-label fallbacks, and the host lays out its own views from them.
 * registerViewForInteraction then hands the host's container and clickable views to the native ad.
 * Exposure, click and error callbacks come back through this object's listener methods to the host
 * listener. registerCloseView wires a close view directly to onAdClose, and no media view or video
 * is offered.
 */
package cn.jiguang.jgssp.adapter.jiguang.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.callback.OnNativeAdEventListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.adapter.jiguang.listener.JiGuangOnNativeAdEventListener;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.union.ads.base.api.JAdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeAdInfo extends BaseAdInfo<ADJgNativeAdListener, JNativeAd> implements ADJgNativeFeedAdInfo,JiGuangOnNativeAdEventListener {

    public NativeAdInfo(String posId) {
        super(posId);
    }

    @Nullable
    @Override
    public String getTitle() {
        // Returns an empty string, not null, when no ad is wrapped; otherwise it returns the
        // library's value.
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getTitle() : "";
    }

    @Nullable
    @Override
    public String getDesc() {
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getContent() : "";
    }

    @Override
    public int getActionType() {
        return 0;
    }

    @Override
    public String getCtaText() {
        // Without a wrapped ad, the call-to-action falls back to the fixed label "查看详情".
        return getAdapterAdInfo() != null ? getAdapterAdInfo().getButtonText(): "查看详情";
    }

    @Nullable
    @Override
    public String getIconUrl() {
        // The icon reuses the first main image, so getIconUrl and getImageUrl always return the
        // same value.
        return getImageUrl();
    }

    @Nullable
    @Override
    public String getImageUrl() {
        if (getAdapterAdInfo() != null && getAdapterAdInfo().getImageList() != null && getAdapterAdInfo().getImageList().size() > 0) {
            return getAdapterAdInfo().getImageList().get(0).getUrl();
        } else {
            return "";
        }
    }

    @Nullable
    @Override
    public List<String> getImageUrlList() {
        // Collects every image URL in list order, for example two images give [url0, url1].
        // Returns an empty list, never null, when there is no ad or no images.
        List<String> urlList = new ArrayList<>();

        if(getAdapterAdInfo() != null && getAdapterAdInfo().getImageList() != null && getAdapterAdInfo().getImageList().size() > 0) {
            for (int i =0; i < getAdapterAdInfo().getImageList().size(); i++) {
                urlList.add(getAdapterAdInfo().getImageList().get(i).getUrl());
            }
        }

        return urlList;
    }

    @Override
    public boolean hasMediaView() {
        return false;
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup viewGroup, View... views) {
        // Without a container or a wrapped ad nothing is registered, so no exposure or click will
        // ever be reported.
        if (viewGroup == null || getAdapterAdInfo() == null) return;

        List<View> list = new ArrayList<>();
        // A null or empty varargs array leaves the list empty; otherwise Arrays.asList wraps the
        // array as a fixed-size list.
        if (views != null && views.length > 0) {
            list = Arrays.asList(views);
        }
        getAdapterAdInfo().setOnNativeAdEventListener(viewGroup, list, new OnNativeAdEventListener() {
            @Override
            public void onAdExposed(JNativeAd jNativeAd) {
                ADJgLogUtil.d("jiguang-ad","onAdExposed");
                NativeAdInfo.this.onAdExposed(jNativeAd);
            }

            @Override
            public void onAdClicked(View view) {
                ADJgLogUtil.d("jiguang-ad","onAdClicked");
                // This callback carries no ad, so null is passed and ignored.
                NativeAdInfo.this.onAdClicked(view,null);
            }

            // Errors in this path are logged and passed to onAdFailed.
            @Override
            public void onError(JAdError jAdError) {
                ADJgLogUtil.d("jiguang-ad","onError");
                NativeAdInfo.this.onError(jAdError);
            }
        });
    }

    @Override
    public void registerCloseView(View view) {
        // Closing is reported only through this click listener. It replaces any listener already
        // on the view and does not release the ad.
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdListener() != null) {
                        getAdListener().onAdClose(NativeAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener listener) {
    }

    @Override
    public void onError(JAdError jAdError) {
        if (getAdListener() != null){
            getAdListener().onAdFailed(new ADJgError(jAdError.code,jAdError.message));
        }
    }

    @Override
    public void onAdExposed(JNativeAd jNativeAd) {
        if (getAdListener() != null){
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onAdClicked(View view, JNativeAd jNativeAd) {
        if (getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }
}
