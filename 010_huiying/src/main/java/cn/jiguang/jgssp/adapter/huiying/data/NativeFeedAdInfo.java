/*
 * Exposes a RecyclerAdData as a self-rendered native feed ad. The text, icon and image getters
 * read the wrapped ad. The host asks for a media view, then calls registerViewForInteraction to
 * bind clicks and, for video ads, the media frame. This object is given to the ad SDK as both the
 * interaction listener and the media listener, and forwards clicks, close taps and video events to
 * the host listeners. releaseAdapter drops the ad and the cached image list.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerAdMediaListener;
import cn.haorui.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeFeedAdInfo extends BaseAdInfo<ADJgNativeAdListener, RecyclerAdData> implements ADJgNativeFeedAdInfo, RecylcerAdInteractionListener, RecyclerAdMediaListener {

    /**
     * Lazily filled copy of the ad's image URLs, kept until releaseAdapter clears it.
     */
    private List<String> imageUrls;

    public NativeFeedAdInfo(String posId) {
        super(posId);
    }

    @Nullable
    @Override
    public String getTitle() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getTitle();
    }

    @Nullable
    @Override
    public String getDesc() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getDesc();
    }

    @Override
    public int getActionType() {
        return 0;
    }

    @Override
    public String getCtaText() {
        // Fixed call-to-action text that does not depend on the ad.
        return "查看详情";
    }

    @Nullable
    @Override
    public String getIconUrl() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getIconUrl();
    }

    @Nullable
    @Override
    public List<String> getImageUrlList() {
        // Returns the cached list once it is built. Any failure while reading the URLs, such as a
        // missing ad or a null array, gives an empty list, and that empty list is cached too.
        if(imageUrls != null){
            return imageUrls;
        }
        try{
            imageUrls = new ArrayList<>(Arrays.asList(getAdapterAdInfo().getImgUrls()));
        }catch(Exception e){
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        // Returns the first URL, or null for an empty list; for example, a list of two URLs gives
        // the first one.
        if(getImageUrlList() == null || getImageUrlList().size() == 0){
            return null;
        }
        return getImageUrlList().get(0);
    }

    @Override
    public boolean hasMediaView() {
        // Only video ads get a media view.
        return isVideo();
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        // Creates the frame once and reuses it. registerViewForInteraction binds it to the ad only
        // if this method ran first.
        if(mediaFrame == null){
            mediaFrame = new FrameLayout(container.getContext());
        }
        return mediaFrame;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickViews) {
        List<View> clickList = new ArrayList<>();
        // A null clickViews array makes Arrays.asList throw, which leaves the empty list in place.
        try{
            clickList = new ArrayList<>(Arrays.asList(clickViews));
        }catch(Exception e){
            // falls back to an empty click list
        }
        // Without an ad, nothing is bound.
        if(getAdapterAdInfo() != null){
            getAdapterAdInfo().bindAdToView(container.getContext(), container, clickList, this);
            if(mediaFrame != null){
                getAdapterAdInfo().bindMediaView(mediaFrame, this);
            }
        }
    }

    @Override
    public void registerCloseView(View closeView) {
        if(closeView != null){
            // Close taps go straight to the host listener, independent of the ad SDK's onAdClosed
            // callback.
            closeView.setOnClickListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(getAdListener() != null){
                        getAdListener().onAdClose(NativeFeedAdInfo.this);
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
        // An ad counts as video only when its pattern type equals 2.
        return getAdapterAdInfo() != null && getAdapterAdInfo().getAdPatternType() == 2;
    }

    private ADJgNativeVideoListener videoListener;

    @Override
    public void setVideoListener(ADJgNativeVideoListener videoListener) {
        // The listener is kept only for video ads, so a call made before the ad is set drops it.
        if(isVideo()){
            this.videoListener = videoListener;
        }
    }

    @Override
    public void releaseAdapter() {
        if(getAdapterAdInfo() != null){
            setAdapterAdInfo(null);
        }
        // Clears the list before nulling the field, so code holding the list returned earlier sees
        // it empty.
        if(imageUrls != null){
            imageUrls.clear();
            imageUrls = null;
        }
    }

    @Override
    public void onVideoLoaded() {
    }

    @Override
    public void onVideoStart() {
        if(videoListener != null){
            videoListener.onVideoStart(this);
        }
    }

    @Override
    public void onVideoPause() {
        if(videoListener != null){
            videoListener.onVideoPause(this);
        }
    }

    @Override
    public void onVideoCompleted() {
        if(videoListener != null){
            videoListener.onVideoComplete(this);
        }
    }

    @Override
    public void onVideoError() {
        if(videoListener != null){
            // Video errors reach the host with code -1 and a fixed message.
            videoListener.onVideoError(this, new ADJgError(-1, "视频异常"));
        }
    }

    @Override
    public void onVideoResume() {
        // A resume is reported to the host as another start.
        if(videoListener != null){
            videoListener.onVideoStart(this);
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdRenderFailed() {

    }

    @Override
    public void onAdClicked() {
        if(getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }

    private FrameLayout mediaFrame;
}
