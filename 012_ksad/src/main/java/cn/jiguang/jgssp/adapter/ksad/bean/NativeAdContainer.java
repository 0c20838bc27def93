/*
 * Renders a native ad into a fixed-size NativeAdView and passes its SDK events on. renderInto
 * clears the target container, fills the view with an image URL, title and description chosen by
 * the private getters, and adds it at width by height. It then registers the view's click targets
 * with this object as the SDK listener. Show and click events go to an optional
 * interactionListener and the close control to an optional clickListener. When a listener is not
 * set, its event is dropped.
 */
package cn.jiguang.jgssp.adapter.ksad.bean;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.ksad.view.NativeAdView;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsNativeAd;

public class NativeAdContainer implements KsNativeAd.AdInteractionListener {
    private KsNativeAd nativeAd;
    private KsNativeAd.AdInteractionListener interactionListener;
    private ADSuyiSingleClickListener clickListener;
    private int width;
    private int height;
    public NativeAdContainer(KsNativeAd ksNativeAd,int width,int height) {
        this.nativeAd = ksNativeAd;
        this.width = width;
        this.height = height;
    }

    /**
     * The product name comes first, then the app name, then the description, which is returned
     * even when it is empty.
     */
    private String getTitle(){
        if (getAd() == null) {
            return "";
        }
        if (!TextUtils.isEmpty(getAd().getProductName())) {
            return getAd().getProductName();
        }
        if (!TextUtils.isEmpty(getAd().getAppName())) {
            return getAd().getAppName();
        }

        return getAd().getAdDescription();

    }

    /**
     * Tries the first listed image, then the app icon, then the video cover. Returns null when
     * there is no ad or none of the three is available.
     */
    private String getImageUrl(){
        if (getAd() != null && getAd().getImageList() != null && getAd().getImageList().size() > 0)
            return getAd().getImageList().get(0).getImageUrl();
        if (getAd() != null && !TextUtils.isEmpty(getAd().getAppIconUrl()) )
            return getAd().getAppIconUrl();
        if (getAd() != null && getAd().getVideoCoverImage() != null && !TextUtils.isEmpty(getAd().getVideoCoverImage().getImageUrl()))
            return getAd().getVideoCoverImage().getImageUrl();
        return null;
    }
    private String getDesc(){
        if (getAd() == null)
            return "";
        return getAd().getAdDescription();
    }
    private KsNativeAd getAd() {
        return nativeAd;
    }

    public void setInteractionListener(KsNativeAd.AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setClickListener(ADSuyiSingleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void renderInto(ViewGroup container){
        // With no ad, the container is left untouched, including its existing children.
        if (nativeAd != null){
            container.removeAllViews();
            NativeAdView view = new NativeAdView(container.getContext(),width,height);
            view.bindData(getImageUrl(),getTitle(),getDesc());
            // clickListener is read at click time, so one set after renderInto still receives the
            // close.
            view.setCloseListener(new ADSuyiSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (clickListener != null){
                        clickListener.onSingleClick(view);
                    }
                }
            });
            // Sized by the width and height given at construction rather than by the container.
            ADJgViewUtil.addAdViewToAdContainer(container,view,new ViewGroup.LayoutParams(width, height));
            // Registering the clickable views with this object sends SDK clicks and shows through
            // the forwarding methods below.
            nativeAd.registerViewForInteraction(view.getViewGroup(), view.getClickViewList(), this);
        }
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // Forwarded only when a listener has been set; otherwise the click is dropped here.
        if (interactionListener != null){
            interactionListener.onAdClicked(view,ksNativeAd);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // Forwarded only when a listener has been set; otherwise the show is dropped here.
        if (interactionListener != null){
            interactionListener.onAdShow(ksNativeAd);
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
