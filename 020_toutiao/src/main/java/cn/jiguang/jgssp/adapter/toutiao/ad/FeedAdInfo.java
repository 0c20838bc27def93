/*
 * Adapts one ByteDance feed ad to the SDK's native-ad model. The constructor copies title,
 * description, button text, compliance app info, icon and image URLs and the video flag into the
 * base class. It also maps the platform interaction type to the SDK action type.
 * registerViewForInteraction hands the container and click views to the platform with this object
 * as the listener, and the listener methods forward clicks, exposures and video events to the base
 * class.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.toutiao.R;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedAdInfo extends ADNativeInfo<TTFeedAd> implements TTNativeAd.ExpressRenderListener, TTNativeAd.AdInteractionListener, TTFeedAd.VideoAdListener {
    /**
     * Built from the ad's image list on first use and reused afterwards; it stays null while the
     * ad has no images.
     */
    private List<String> imageUrls;
    public FeedAdInfo(TTFeedAd nativeAdDataRef) {
        super(nativeAdDataRef);
        if(null != nativeAdDataRef){
            setTitle(nativeAdDataRef.getTitle());
            setDesc(nativeAdDataRef.getDescription());
            // map the platform interaction type onto the SDK action type
            int actionType = -1;
            // Interaction type 4 becomes action 2, 3 becomes 0, 2 becomes 1, and any other value
            // stays -1.
            if (nativeAdDataRef.getInteractionType() == 4) {
                actionType = 2;
            } else if (nativeAdDataRef.getInteractionType() == 3) {
                actionType = 0;
            } else if (nativeAdDataRef.getInteractionType() == 2) {
                actionType = 1;
            }
            setActionType(actionType);
            setCtaText(null != nativeAdDataRef ? nativeAdDataRef.getButtonText() : "查看详情");
            // App info is set only when compliance info exists, and each of its fields is copied
            // straight across.
            if(null != nativeAdDataRef.getComplianceInfo()){
                ADJgAppInfo appInfo = new ADJgAppInfo();
                ComplianceInfo complianceInfo = nativeAdDataRef.getComplianceInfo();
                appInfo.setName(complianceInfo.getAppName());
                appInfo.setDeveloper(complianceInfo.getDeveloperName());
                appInfo.setVersion(complianceInfo.getAppVersion());
                appInfo.setPermissionsUrl(complianceInfo.getPermissionUrl());
                appInfo.setPrivacyUrl(complianceInfo.getPrivacyUrl());
                appInfo.setDescriptionUrl(complianceInfo.getFunctionDescUrl());
                setAppInfo(appInfo);
            }
            String iconUrl = "";
            // The icon falls back to the first creative image when the platform icon is missing or
            // has an empty URL. It becomes an empty string when there are no images either.
            if(null != nativeAdDataRef.getIcon() && !TextUtils.isEmpty(nativeAdDataRef.getIcon().getImageUrl())){
                iconUrl = nativeAdDataRef.getIcon().getImageUrl();
            } else if(null != getImageUrls() && getImageUrls().size() > 0){
                iconUrl = getImageUrls().get(0);
            }

            String imageUrl = "";
            if(null != getImageUrls() && getImageUrls().size() > 0){
                imageUrl = getImageUrls().get(0);
            }
            setIconUrl(iconUrl);
            setImageUrl(imageUrl);
            // The list may be null when the ad has no images, while the single image URL is then
            // an empty string.
            setImageUrlList(getImageUrls());

            // Only the horizontal video mode counts as video. The same flag decides whether
            // getMediaView returns the platform view or null.
            setIsVideo(nativeAdDataRef.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO);
            setHasMediaView(nativeAdDataRef.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO);

            setPlatformIcon(R.drawable.adsuyi_toutiao_platform_icon);
            nativeAdDataRef.setVideoAdListener(this);
        }
    }

    private List<String> getImageUrls() {
        if(null != imageUrls){
            return imageUrls;
        }
        // One URL is added per platform image, in order, and the list is cached. A missing or
        // empty image list returns null without caching, so later calls check again.
        if(null != getAdInfo() && null != getAdInfo().getImageList() && getAdInfo().getImageList().size() > 0){
            imageUrls = new ArrayList<>();
            for (int i = 0; i < getAdInfo().getImageList().size(); i++) {
                imageUrls.add(getAdInfo().getImageList().get(i).getImageUrl());
            }
            return imageUrls;
        }
        return null;
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup containerView) {
        if(!isVideo()){
            return null;
        }
        if(getAdInfo() != null){
            return getAdInfo().getAdView();
        }
        return null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup containerView, View... clickViews) {
        // Earlier click listeners are released before the null checks, so they are cleared even
        // when nothing gets registered.
        ADJgViewUtil.releaseClickTouchListener(containerView,clickViews);
        if(null == containerView || null == getAdInfo()){
            return;
        }
        // With no click views, the platform receives null for both view lists.
        List<View> clickViewList = null;
        if(null != clickViews && clickViews.length > 0){
            clickViewList = Arrays.asList(clickViews);
        }
        // The same list is passed as click views and as creative views, so both onAdClicked and
        // onAdCreativeClick end in callClick.
        getAdInfo().registerViewForInteraction(containerView,clickViewList,clickViewList,this);
    }

    @Override
    public void registerCloseView(View closeView) {
        // A null close view is ignored; otherwise a tap reports a close through the base class.
        if (closeView != null) {
            closeView.setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    callClose();
                }
            });
        }
    }

    //视频监听

    @Override
    public void onVideoLoad(TTFeedAd ttFeedAd) {
        callVideoLoad();
    }

    @Override
    public void onVideoError(int i, int i1) {
        // The second platform code goes into the message text, e.g. codes 2 and 3 give "extraCode
        // : 3".
        callVideoError(i,"extraCode : " + i1);
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
        callVideoStart();
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
        callVideoPause();
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

    }

    @Override
    public void onProgressUpdate(long l, long l1) {

    }

    @Override
    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
        callVideoFinish();
    }

    //交互监听

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        callClick();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        callClick();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        // Exposure is reported once the platform signals that the ad was shown.
        callExpose();
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1, boolean b) {

    }

    @Override
    public void releaseAdapter() {
        // Destroys the platform ad when one is held; a null ad makes this do nothing.
        if(null != getAdInfo()){
            getAdInfo().destroy();
        }
    }
}
