/*
 * Wraps an MBNewInterstitialHandler as an interstitial that can be shown at most once.
 * showInterstitial checks the handler, release state, activity, shown flag and readiness, then
 * marks the ad shown before calling show. Expiry is never reported, and releasing drops the
 * handler.
 */
package cn.jiguang.jgssp.adapter.mintegral.adinfo;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public class InterstitialAdInfo2 extends MintegralAdInfo<ADJgInterstitialAdListener, MBNewInterstitialHandler>
        implements ADJgInterstitialAdInfo {
    private boolean shown;

    public InterstitialAdInfo2(String platformPosId) {
        super(platformPosId);
    }

    @Override
    public void showInterstitial(Activity activity) {
        // The handler's non-null check comes earlier in the chain, so isReady can query it safely.
        // A second call finds hasShown true and does nothing.
        if (getAdapterAdInfo() != null && !isReleased() && activity != null && !hasShown() && !hasExpired() && isReady()) {
            shown = true;
            getAdapterAdInfo().show();
        }
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return getAdapterAdInfo().isReady();
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
