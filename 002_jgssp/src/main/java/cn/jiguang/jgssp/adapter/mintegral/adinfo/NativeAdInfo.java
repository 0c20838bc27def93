/*
 * Adapts one Mintegral native Campaign to the feed ad interface. The text, icon and image getters
 * read the campaign, and registerViewForInteraction hands the container to the native handler so
 * the SDK can track clicks on it. getMediaView builds a video view only for video campaigns and
 * forwards video start and video clicks to the stored listeners; a close click goes to the ad
 * listener. Callers register views after loading and call releaseAdapter last. Release detaches
 * and destroys the media view and clears the SDK references, so getters then return null or
 * fallback values.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnMBMediaViewListener;

import java.util.List;

public class NativeAdInfo extends MintegralAdInfo<ADJgNativeAdListener, Campaign> implements ADJgNativeFeedAdInfo {

    /**
     * Receives onVideoStart from the media view. It is set through setVideoListener and may be
     * null, in which case the event is dropped.
     */
    private ADJgNativeVideoListener videoListener;
    /**
     * Created lazily by getMediaView for video campaigns, reused by later calls, and destroyed in
     * releaseAdapter.
     */
    private MBMediaView mediaView;
    /**
     * Last view given to registerCloseView, passed in again by registerViewForInteraction.
     */
    private View closeView;
    /**
     * Needed by registerViewForInteraction to bind the campaign to the container; nulled on
     * release, which turns registration into a no-op.
     */
    private MBNativeHandler nativeHandler;
    /**
     * When true, the media view is created with its sound off.
     */
    private boolean muted;

    public NativeAdInfo(boolean muted, MBNativeHandler nativeHandler, String adPosId) {
        super(adPosId);
        this.nativeHandler = nativeHandler;
        this.muted = muted;
    }

    @Override
    public boolean hasMediaView() {
        return isVideo();
    }

    @Override
    public boolean isVideo() {
        // A campaign counts as video only when it is a CampaignEx whose video size is above zero.
        // A plain Campaign, or no campaign at all, is treated as image only.
        return getAdapterAdInfo() != null && getAdapterAdInfo() instanceof CampaignEx && ((CampaignEx)getAdapterAdInfo()).getVideoSize() > 0;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        closeView = null;
        nativeHandler = null;
        setAdapterAdInfo(null);
        videoListener = null;
        if (mediaView != null) {
            ADJgViewUtil.removeSelfFromParent(mediaView);
            mediaView.destory();
            mediaView = null;
        }
    }

    @Override
    public String getTitle() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getAppName();
    }

    @Override
    public String getDesc() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getAppDesc();
    }

    @Override
    public int getActionType() {
        // Fixed action type; getCtaText turns it into fallback button text when no campaign is
        // held.
        return 2;
    }

    @Override
    public String getCtaText() {
        // With a campaign the SDK's call-to-action text is used; after release the text comes from
        // ADJgActionType for type 2.
        return getAdapterAdInfo() == null ? ADJgActionType.getActionText(getActionType()) : getAdapterAdInfo().getAdCall();
    }

    @Override
    public View getMediaView(@NonNull ViewGroup container) {

        // Listeners already on the container are released before any media view is returned.
        ADJgViewUtil.releaseClickTouchListener(container);

        // The view is built only once, so a later call with another container returns the same
        // instance. Non-video ads get null, and so does an ad after releaseAdapter, because
        // isVideo is then false and mediaView is null.
        if (container != null && isVideo() && mediaView == null) {
            mediaView = new MBMediaView(container.getContext());
            // Sound follows the constructor's muted flag; for example, muted true gives
            // setVideoSoundOnOff(false).
            mediaView.setVideoSoundOnOff(!muted);
            mediaView.setAllowScreenChange(false);
            mediaView.setIsAllowFullScreen(false);//is allow video to expand in fullscreen mode
            mediaView.setSoundIndicatorVisibility(false);
            mediaView.setAllowVideoRefresh(true);// if allow refreshing the video
            mediaView.setAllowLoopPlay(true);// if allow the video loop play
            mediaView.setProgressVisibility(false);
            mediaView.setNativeAd(getAdapterAdInfo());
            mediaView.setOnMediaViewListener(new OnMBMediaViewListener() {
                @Override
                public void onVideoStart() {
                    // The video listener is read when the event fires, so one set after
                    // getMediaView still receives it.
                    if (videoListener != null) {
                        videoListener.onVideoStart(NativeAdInfo.this);
                    }
                }

                @Override
                public void onEnterFullscreen() {

                }

                @Override
                public void onExitFullscreen() {

                }

                @Override
                public void onStartRedirection(Campaign campaign, String url) {
                    
                }

                @Override
                public void onFinishRedirection(Campaign campaign, String url) {

                }

                @Override
                public void onRedirectionFailed(Campaign campaign, String url) {

                }

                @Override
                public void onVideoAdClicked(Campaign campaign) {
                    // Clicks on the video are reported as ad clicks, the same event the ad
                    // listener gets for other clicks.
                    if (getAdListener() != null) {
                        getAdListener().onAdClick(NativeAdInfo.this);
                    }
                }
            });
        }
        return mediaView;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void registerCloseView(View closeView) {
        super.registerCloseView(closeView);
        this.closeView = closeView;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, View... clickViews) {
        ADJgViewUtil.releaseClickTouchListener(container, clickViews);
        // SDK registration needs the container, the campaign and the handler; after releaseAdapter
        // the handler is null and this step is skipped.
        if (container != null && getAdapterAdInfo() != null && nativeHandler != null) {
            nativeHandler.registerView(container, getAdapterAdInfo());
        }
        // Passes the stored close view back through registerCloseView, so the base class
        // registration runs again after the listener release above. With no close view stored, it
        // passes null.
        registerCloseView(closeView);
    }

    @Override
    public List<String> getImageUrlList() {
        return null;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageUrl();
    }

    @Override
    public void onCloseClick(View closeButton) {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }
}
