/*
 * Wraps one ByteDance native express ad for the SDK's express-ad interface and forwards its
 * events. The constructor marks video creatives and registers itself as the ad's interaction and
 * video listener. Given an Activity, it also adds a dislike callback that reports a close.
 * getNativeExpressAdView builds the host view once and reuses it, render starts the platform
 * render, and the listener methods turn platform callbacks into the base class's call methods.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdInfo extends ADNativeExpressInfo<TTNativeExpressAd> implements TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener {
    private FrameLayout adView;
    /**
     * Expected size in px; zero or less falls back to match-parent width and wrap-content height
     * on the wrapper layout.
     */
    private int expectWidth;
    private int expectHeight;

    public ExpressAdInfo(TTNativeExpressAd ad,Context context,int expectWidth,int expectHeight) {
        super(ad);
        this.expectWidth = expectWidth;
        this.expectHeight = expectHeight;
        if(null != ad){
            // Both the horizontal and the vertical video modes count as video.
            boolean isVideo = ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL;
            setIsVideo(isVideo);

            ad.setExpressInteractionListener(this);
            ad.setVideoAdListener(this);
            // The dislike callback needs an Activity, so any other context gets no dislike
            // handling; any selected reason is reported as a close.
            if(null != context && context instanceof Activity){
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        callClose();
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        // Click touch listeners on the container are released on every call, even when the cached
        // view is returned.
        ADJgViewUtil.releaseClickTouchListener(container);
        // The FrameLayout is built once and reused. If the platform has no express view yet, null
        // is returned and nothing is cached, so a later call tries again.
        if(adView == null && getAdInfo() != null){

            View nativeExpressAdView = getAdInfo().getExpressAdView();
            if(null == nativeExpressAdView){
                return null;
            }
            adView = new FrameLayout(nativeExpressAdView.getContext());
            adView.setLayoutParams(new ViewGroup.LayoutParams(expectWidth > 0 ? expectWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    expectHeight > 0 ? expectHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.addView(nativeExpressAdView);
        }
        return adView;
    }

    @Override
    public void render(@NonNull ViewGroup adRootView) {
        if(getAdInfo() != null){
            getAdInfo().render();
        }
    }

    @Override
    public void onClickRetry() {

    }

    // 原生模板视频播放器监听

    @Override
    public void onVideoLoad() {
        callVideoLoad();
    }

    @Override
    public void onVideoError(int i, int i1) {
        // The second platform code has no slot of its own and goes into the message, e.g. codes 5
        // and 7 give "extraCode : 7".
        callVideoError(i,"extraCode : " + i1);
    }

    @Override
    public void onVideoAdStartPlay() {
        callVideoStart();
    }

    @Override
    public void onVideoAdPaused() {
        callVideoPause();
    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long l, long l1) {

    }

    @Override
    public void onVideoAdComplete() {
        callVideoFinish();
    }


    //原生模板交互监听

    @Override
    public void onAdClicked(View view, int i) {
        callClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        callExpose();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // A render failure is reported through the video error callback with the platform's code
        // and message, for image ads as well.
        callVideoError(i,s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

    }

    @Override
    public boolean hasExpired() {
        // No ad or no mediation manager counts as expired; otherwise the result is the manager's
        // readiness inverted.
        if(null != getAdInfo() && null != getAdInfo().getMediationManager()){
            return !getAdInfo().getMediationManager().isReady();
        }
        return true;
    }

    @Override
    public void releaseAdapter() {
        if(null != getAdInfo()){
            getAdInfo().destroy();
        }
    }
}
