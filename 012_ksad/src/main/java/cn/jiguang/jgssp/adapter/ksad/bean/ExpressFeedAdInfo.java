/*
 * Wraps an express feed ad as native express info. getNativeExpressAdView builds, once, a
 * full-width FrameLayout holding the SDK feed view and an optional close button. render applies
 * the mute setting and registers this object as the ad's interaction listener. SDK clicks, shows
 * and dislikes, and taps on the close button, become callClick, callExpose and callClose.
 * setShowClose has to be called before the first getNativeExpressAdView, because the built view is
 * cached and never rebuilt.
 */
package cn.jiguang.jgssp.adapter.ksad.bean;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.FeedAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.kuaishou.R;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsFeedAd;

import java.util.ArrayList;

public class ExpressFeedAdInfo extends ADNativeExpressInfo<KsFeedAd> implements KsFeedAd.AdInteractionListener {
    /**
     * Cached wrapper view. Once it is built, later calls return it unchanged, whatever container
     * they pass.
     */
    private FrameLayout container;
    private boolean muted;
    private boolean showClose;

    public ExpressFeedAdInfo(KsFeedAd ksFeedAd,boolean muted) {
        super(ksFeedAd);
        this.muted = muted;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {

        ADJgViewUtil.releaseClickTouchListener(container);
        // Builds only on the first call that has both an ad and a container. Until then the method
        // returns null.
        if (this.container==null&& getAdInfo() != null && container != null){
            this.container = new FrameLayout(container.getContext());
            this.container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View feedView = getAdInfo().getFeedView(container.getContext());
            this.container.addView(feedView);
            if (showClose){
                ImageView closeView = new ImageView(container.getContext());
                closeView.setImageResource(R.drawable.adsuyi_kuaishou_icon_round_close);
                // A 20dp close icon pinned to the top-right corner with 10dp margins. It draws
                // over the feed view because it is added after it to the same FrameLayout.
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ADJgDisplayUtil.dp2px(20),
                        ADJgDisplayUtil.dp2px(20));
                closeParams.gravity = Gravity.END;
                closeParams.topMargin = ADJgDisplayUtil.dp2px(10);
                closeParams.rightMargin = ADJgDisplayUtil.dp2px(10);
                this.container.addView(closeView,closeParams);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callClose();
                    }
                });
            }
         }
        return this.container;
    }

    @Override
    public void render(@NonNull ViewGroup viewGroup) {
        if (getAdInfo() != null){
            // Sound is the inverse of muted, so muted true turns video sound off.
            getAdInfo().setVideoSoundEnable(!muted);
            getAdInfo().setAdInteractionListener(this);
        }
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void onAdShow() {
        callExpose();
    }

    @Override
    public void onDislikeClicked() {
        // A dislike is reported as a close, the same as a tap on the close button.
        callClose();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (getAdInfo()==null){
            return;
        }
        // No ad means nothing to report. Otherwise a won bid applies the prices and any other code
        // reports an exposure failure.
        FeedAdWrapper wrapper = new FeedAdWrapper(getAdInfo());
        // 10009 marks a won bid
        if (code == 10009){
            EcpmUtils.applyBidPrice(wrapper,prices);
        }else {
            EcpmUtils.reportExposureFailure(wrapper,code,prices);
        }
    }

}
