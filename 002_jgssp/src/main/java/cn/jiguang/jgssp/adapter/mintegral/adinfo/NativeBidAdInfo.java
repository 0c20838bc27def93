/*
 * Presents one Mintegral bid native Campaign through the feed ad interface, using a bid native
 * handler to register views. Getters read the app name, description, call-to-action text, icon and
 * image from the campaign. getMediaView creates one looping video view for video campaigns, which
 * forwards video start to the video listener and video clicks to the ad listener. releaseAdapter
 * should run last: it detaches and destroys that view and nulls the handler, campaign, listener
 * and close view, after which getters fall back to null or default text.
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
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.OnMBMediaViewListener;

import java.util.List;

public class NativeBidAdInfo extends MintegralAdInfo<ADJgNativeAdListener, Campaign> implements ADJgNativeFeedAdInfo {

    /**
     * Optional listener for video start; the event is ignored while it is null.
     */
    private ADJgNativeVideoListener videoListener;
    /**
     * Single media view per ad, built by the first getMediaView call that sees a video campaign.
     */
    private MBMediaView mediaView;
    /**
     * Stored so each registerViewForInteraction call can apply the close view again.
     */
    private View closeView;
    /**
     * Binds the campaign to a container for click tracking; cleared in releaseAdapter so
     * registration no longer reaches the SDK.
     */
    private MBBidNativeHandler bidNativeHandler;
    /**
     * Inverted into the media view's sound switch: muted false means sound on.
     */
    private boolean muted;

    public NativeBidAdInfo(boolean muted, MBBidNativeHandler bidNativeHandler, String adPosId) {
        super(adPosId);
        this.bidNativeHandler = bidNativeHandler;
        this.muted = muted;
    }

    @Override
    public boolean hasMediaView() {
        return isVideo();
    }

    @Override
    public boolean isVideo() {
        // True only for a CampaignEx reporting a positive video size; null or plain campaigns are
        // not video, so no media view is offered for them.
        return getAdapterAdInfo() != null && getAdapterAdInfo() instanceof CampaignEx && ((CampaignEx)getAdapterAdInfo()).getVideoSize() > 0;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        closeView = null;
        bidNativeHandler = null;
        // Clearing the campaign makes isVideo false and the text getters return null after
        // release.
        setAdapterAdInfo(null);
        videoListener = null;
        if (mediaView != null) {
            ADJgViewUtil.removeSelfFromParent(mediaView);
            // Removed from its parent first, then destroyed and dropped, so a later getMediaView
            // returns null rather than a released view.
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
        // Constant type 2, used for the fallback call-to-action text.
        return 2;
    }

    @Override
    public String getCtaText() {
        // Uses the campaign's own call text, or ADJgActionType's text for type 2 when the campaign
        // is gone.
        return getAdapterAdInfo() == null ? ADJgActionType.getActionText(getActionType()) : getAdapterAdInfo().getAdCall();
    }

    @Override
    public View getMediaView(@NonNull ViewGroup container) {

        // Clears earlier click and touch listeners on the container before the media view is
        // handed back.
        ADJgViewUtil.releaseClickTouchListener(container);

        // Later calls skip construction and return the cached view, even for a different
        // container; a non-video campaign yields null.
        if (container != null && isVideo() && mediaView == null) {
            mediaView = new MBMediaView(container.getContext());
            // For example, muted true leads to setVideoSoundOnOff(false), so the video starts
            // silent.
            mediaView.setVideoSoundOnOff(!muted);
            mediaView.setAllowScreenChange(false);
            mediaView.setIsAllowFullScreen(false);//is allow video to expand in fullscreen mode
            mediaView.setSoundIndicatorVisibility(false);
            mediaView.setAllowVideoRefresh(true);// if allow refreshing the video
            mediaView.setAllowLoopPlay(true);// if allow the video loop play
            mediaView.setProgressVisibility(false);
            // The view plays the campaign held at creation time; a campaign set later is not
            // picked up by an existing view.
            mediaView.setNativeAd(getAdapterAdInfo());
            mediaView.setOnMediaViewListener(new OnMBMediaViewListener() {
                @Override
                public void onVideoStart() {
                    if (videoListener != null) {
                        videoListener.onVideoStart(NativeBidAdInfo.this);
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
                    // A tap on the video is reported to the ad listener as a normal ad click.
                    if (getAdListener() != null) {
                        getAdListener().onAdClick(NativeBidAdInfo.this);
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
        // Each of the container, campaign and bid handler must be present; any null skips SDK
        // registration but still reapplies the close view below.
        if (container != null && getAdapterAdInfo() != null && bidNativeHandler != null) {
            bidNativeHandler.registerView(container, getAdapterAdInfo());
        }
        // Reuses the last registered close view, or null if none was set, so the base class
        // registration is redone after the listener release.
        registerCloseView(closeView);
    }

    /**
     * Returns null rather than a list, so callers must null-check it.
     */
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
