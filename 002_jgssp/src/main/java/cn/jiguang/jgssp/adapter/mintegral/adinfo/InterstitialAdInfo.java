/*
 * Wraps a loaded Mintegral interstitial handler as an ad that can be shown once. showInterstitial
 * checks the handler, release state, activity and shown flag, marks the ad shown, then calls show.
 * releaseAdapter drops the handler, so any later show call does nothing.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.mbridge.msdk.out.MBInterstitialHandler;

public class InterstitialAdInfo extends MintegralAdInfo<ADJgInterstitialAdListener, MBInterstitialHandler> implements ADJgInterstitialAdInfo {

    /**
     * Set before the handler's show runs and never reset, so a second showInterstitial call fails
     * the hasShown check.
     */
    private boolean shown;

    public InterstitialAdInfo(String adPosId) {
        super(adPosId);
    }

    @Override
    public void showInterstitial(Activity activity) {
        // The activity is only null-checked here; the handler's show is called without it.
        if (getAdapterAdInfo() != null && !isReleased() && activity != null && !hasShown() && !hasExpired() && isReady()) {
            shown = true;
            getAdapterAdInfo().show();
        }
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        return true;
    }


    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
