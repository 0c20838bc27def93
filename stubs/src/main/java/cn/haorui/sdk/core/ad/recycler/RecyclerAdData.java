/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * A feed ad: an image ad (pattern type 1) that opens a page (interaction type 0, so no app
 * details). Binding it to a container shows it: an empty container (an express ad) gets the ad's
 * own view; each click view reports a click; the exposure goes to the exposure listener if one is
 * set, else to the loader's listener.
 */
package cn.haorui.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.BaseAd;

import java.util.List;

public class RecyclerAdData extends BaseAd {
    private IAdExposureListener exposureListener;

    public RecyclerAdData(String slotId, RecyclerMixAdListener listener) {
        super(slotId, listener);
    }

    public int getAdPatternType() {
        return 1;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getActionText() {
        return "action " + slotId;
    }

    public String getIconUrl() {
        return null;
    }

    public String[] getImgUrls() {
        return new String[0];
    }

    public String getAppName() {
        return null;
    }

    public String getDeveloper() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getAppPremissionUrl() {
        return null;
    }

    public String getPrivacyAgreement() {
        return null;
    }

    public String getAppIntroUrl() {
        return null;
    }

    public String getAppSize() {
        return null;
    }

    public void setOnADExposureListener(IAdExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /** The ad has no video, so it reports no video event. */
    public void setExpressMediaListener(ExpressMediaListener expressMediaListener) {
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, final RecylcerAdInteractionListener listener) {
        if (container.getChildCount() == 0) {
            render(container, listener::onAdClicked, listener::onAdClosed);
        }
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked());
            }
        }
        if (exposureListener != null) {
            exposureListener.onAdExposure();
        } else {
            getListener().onAdExposure();
        }
    }

    /** The ad has no video, so nothing plays in the media view. */
    public void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener) {
    }
}
