/*
 * Holds a Mintegral bid interstitial video handler and plays it once through showFromBid. It plays
 * only when showInterstitial gets a non-null activity on an ad that is not yet released.
 * hasExpired and isReady return fixed values, so the guard rests on the handler, release state,
 * activity and shown flag.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;

public class InterstitialBidAdInfo extends MintegralAdInfo<ADJgInterstitialAdListener, MBBidInterstitialVideoHandler> implements ADJgInterstitialAdInfo {

    /**
     * Marked true before showFromBid and never cleared, so repeated showInterstitial calls play
     * the ad at most once.
     */
    private boolean shown;

    public InterstitialBidAdInfo(String adPosId) {
        super(adPosId);
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (getAdapterAdInfo() != null && !isReleased() && activity != null && !hasShown() && !hasExpired() && isReady()) {
            shown = true;
            // The bid variant's show call; the activity argument is not passed to it.
            getAdapterAdInfo().showFromBid();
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
