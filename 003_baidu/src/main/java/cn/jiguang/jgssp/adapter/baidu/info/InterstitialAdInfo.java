/*
 * Wraps a loaded interstitial ad from the SDK and shows it at most once. releaseAdapter drops the
 * wrapped ad, after which isReady is false and showing does nothing.
 */
package cn.jiguang.jgssp.adapter.baidu.info;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class InterstitialAdInfo extends BaseAdapterInfo<ADJgInterstitialAdListener, ExpressInterstitialAd> implements ADJgInterstitialAdInfo {


    private boolean shown;

    public InterstitialAdInfo(String posId) {
        super(posId);
    }

    @Override
    public void showInterstitial(@NonNull Activity activity) {
        if (null == activity) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (getAdapterAdInfo() == null){
            return;
        }
        if (hasShown() || hasExpired()) {
            return;
        }
        // Set before show() so a repeat call returns at the hasShown check, even while this call
        // is still running or if it throws.
        shown = true;
        getAdapterAdInfo().show();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        // Always false, so only the shown flag stops a second display.
        return false;
    }

    @Override
    public boolean isReady() {
        return getAdapterAdInfo() != null && getAdapterAdInfo().isReady();
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
