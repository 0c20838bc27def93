/*
 * Interstitial ad record that shows a wrapped JNativeAd in a dialog. showInterstitial builds an
 * InterstitialAdView sized by contentSize and renders it in an ADSuyiInterstitalAdDialog. It then
 * registers the view with the native ad, so exposure, click and error events reach this object's
 * listener methods, which forward them to the host listener. hasShow makes showing a one-time
 * action, and releaseAdapter destroys the native ad and frees the dialog and view.
 */
package cn.jiguang.jgssp.adapter.jiguang.data;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jiguang.ads.nativ.api.JNativeAd;
import cn.jiguang.ads.nativ.callback.OnNativeAdEventListener;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.ad.widget.dialog.ADSuyiInterstitalAdDialog;
import cn.jiguang.jgssp.adapter.jiguang.listener.JiGuangOnNativeAdEventListener;
import cn.jiguang.jgssp.adapter.jiguang.widget.InterstitialAdView;
import cn.jiguang.union.ads.base.api.JAdError;

/**
 * 适配器插屏广告信息
 */
public class InterstitialAdInfo extends BaseAdInfo<ADJgInterstitialAdListener, JNativeAd>
        implements ADJgInterstitialAdInfo, JiGuangOnNativeAdEventListener {

    /**
     * Set at the start of showInterstitial; once it is true, hasShown blocks any further show.
     */
    private boolean hasShow;
    private ADSuyiInterstitalAdDialog adSuyiInterstitalAdDialog;
    private InterstitialAdView interstitialAdView;
    /**
     * Read only when the view is built in showInterstitial. setContentSize must run before showing
     * to have an effect, otherwise 0 is passed.
     */
    private int contentSize;

    public InterstitialAdInfo(String posId) {
        super(posId);
    }

    private void releaseInterstitialView(){
        if (interstitialAdView != null){
            interstitialAdView.release();
            interstitialAdView = null;
        }
    }

    private void releaseDialog(){
        if(adSuyiInterstitalAdDialog != null){
            adSuyiInterstitalAdDialog.release();
            adSuyiInterstitalAdDialog = null;
        }
    }

    @Override
    public void showInterstitial(@NonNull final Activity activity) {
        // Any one of these conditions stops the show silently, with no callback to the listener.
        // isReady and hasExpired return fixed values here, so the checks that can vary are the
        // activity, the released state, the wrapped ad and hasShown.
        if (activity == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()) {
            return;
        }

        // Marked before any view is built, so a second call is refused even if a later step
        // throws.
        hasShow = true;
        interstitialAdView = new InterstitialAdView(activity, this, getAdListener(), contentSize);
        // Closing only dismisses the dialog; the dialog and view stay referenced until
        // releaseAdapter.
        interstitialAdView.setCloseClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (adSuyiInterstitalAdDialog != null) {
                    adSuyiInterstitalAdDialog.dismiss();
                }
            }
        });

        adSuyiInterstitalAdDialog = new ADSuyiInterstitalAdDialog(activity);
        adSuyiInterstitalAdDialog.renderInterstitalAd(interstitialAdView, this, getAdListener());
        adSuyiInterstitalAdDialog.show();
        // Registered after the dialog is shown, with the view's click list as the clickable areas.
        // Each library callback is routed to this class's own listener methods.
        getAdapterAdInfo().setOnNativeAdEventListener(interstitialAdView, interstitialAdView.getClickViewList(), new OnNativeAdEventListener() {
            @Override
            public void onAdExposed(JNativeAd jNativeAd) {
                InterstitialAdInfo.this.onAdExposed(jNativeAd);
            }

            @Override
            public void onAdClicked(View view) {
                // This callback carries no ad, so null is passed; onAdClicked does not use it.
                InterstitialAdInfo.this.onAdClicked(view,null);
            }

            @Override
            public void onError(JAdError jAdError) {
                InterstitialAdInfo.this.onError(jAdError);
            }
        });
    }

    @Override
    public boolean hasShown() {
        return hasShow;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public void setContentSize(int size) {
        this.contentSize = size;
    }

    @Override
    public void releaseAdapter() {
        // The native ad is destroyed and its reference cleared before the dialog and view are
        // freed. Each helper nulls its field, so a second releaseAdapter call skips all three
        // steps.
        super.releaseAdapter();
        if (getAdapterAdInfo() != null){
            getAdapterAdInfo().destroy();
        }
        setAdapterAdInfo(null);
        releaseDialog();
        releaseInterstitialView();
    }

    /**
     * Uses the same first-image rule as the banner record: an empty string when the ad, the list
     * or a first entry is missing.
     */
    public String getImageUrl() {
        if (getAdapterAdInfo() != null && getAdapterAdInfo().getImageList() != null && getAdapterAdInfo().getImageList().size() > 0) {
            return getAdapterAdInfo().getImageList().get(0).getUrl();
        } else {
            return "";
        }
    }

    /**
     * Title and content fall back to an empty string when no ad is wrapped.
     */
    public String getTitle() {
        if (getAdapterAdInfo() != null){
            return getAdapterAdInfo().getTitle();
        }else {
            return "";
        }
    }

    public String getContent() {
        if (getAdapterAdInfo() != null){
            return getAdapterAdInfo().getContent();
        }else {
            return "";
        }
    }

    @Override
    public void onError(JAdError jAdError) {
        if (getAdListener() != null){
            // Converts the library error's code and message into an ADJgError for the host
            // listener.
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
