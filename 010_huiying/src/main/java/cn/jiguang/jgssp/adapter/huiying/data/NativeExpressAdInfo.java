/*
 * Presents a RecyclerAdData as a template ad. getNativeExpressAdView builds one RelativeLayout,
 * binds the ad to it with the layout itself as the click view, and returns the same layout on
 * later calls. The ad SDK reports clicks and closes to this object, which forwards them to the
 * host listener. render does nothing, and the ad is never treated as video.
 */
package cn.jiguang.jgssp.adapter.huiying.data;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeExpressAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdInfo extends BaseAdInfo<ADJgNativeAdListener, RecyclerAdData> implements ADJgNativeExpressAdInfo, RecylcerAdInteractionListener {

    public NativeExpressAdInfo(String posId) {
        super(posId);
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener videoListener) {

    }

    @Override
    public void onAdClosed() {
        if(getAdListener() != null){
            getAdListener().onAdClose(this);
        }
    }

    @Override
    public void onAdClicked() {
        if(getAdListener() != null){
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onAdRenderFailed() {

    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        // Listeners on the container are cleared on every call, before deciding whether to build
        // the layout.
        ADJgViewUtil.releaseClickTouchListener(container);
        // Builds the layout only on the first call that has a container and an ad. Otherwise
        // returns the cached layout, which is null if no ad was set yet.
        if(expressLayout == null
                && container != null
                && getAdapterAdInfo() != null){
            expressLayout = new RelativeLayout(container.getContext());
            List<View> clickList = new ArrayList<>();
            clickList.add(expressLayout);
            // Full width and content height.
            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            expressLayout.setLayoutParams(ll);
            getAdapterAdInfo().bindAdToView(expressLayout.getContext(), expressLayout, clickList, this);
        }
        return expressLayout;
    }


    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // The layout is dropped, so a later call would build a new one.
        if(expressLayout != null){
            ADJgViewUtil.removeSelfFromParent(expressLayout);
            expressLayout = null;
        }
        if(getAdapterAdInfo() != null){
            setAdapterAdInfo(null);
        }
    }

    @Override
    public void render(@NonNull ViewGroup container) {
    }

    private RelativeLayout expressLayout;
}
