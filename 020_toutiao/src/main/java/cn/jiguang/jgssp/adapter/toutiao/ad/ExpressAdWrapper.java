/*
 * Holds one native express ad for the flow splash path. It places the ad in a centered full-size
 * layout inserted at the back of the caller's container, and reports readiness through the ad's
 * mediation manager.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdWrapper {
    private TTNativeExpressAd ad;

    public ExpressAdWrapper(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void show(ViewGroup container){
        if (null != ad) {
            LinearLayout adContainer = new LinearLayout(container.getContext());
            adContainer.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the ad layout behind any views already in the container.
            container.addView(adContainer, 0, layoutParams);
            ADJgViewUtil.addAdViewToAdContainer(adContainer, ad.getExpressAdView());
            // Rendering starts only after the express view is attached to the new layout.
            ad.render();
        }
    }

    public void setInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener listener){
        ad.setExpressInteractionListener(listener);
    }

    public boolean isReady() {
        // Returns false when there is no ad or no mediation manager, so callers treat it as not
        // ready.
        if(null != ad && null != ad.getMediationManager()){
            return ad.getMediationManager().isReady();
        }
        return false;
    }
}
