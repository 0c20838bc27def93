/*
 * Loads an express interstitial for a placement, either directly through loadAd() or as a bidding
 * participant through init() and bid(). Both paths meet in tryLoadAd(), which checks the stored
 * ad, params and listener before loading. The first load creates the SDK ad and its InterstitialAd
 * listener adapter and calls load(). Any later load reuses that ad and calls loadBiddingAd() with
 * the placement's bid token. In bidding, init() must run first to fill the fields, and the
 * callback stored by bid() reaches the adapter only if it is set before the SDK ad is created.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.InterstitialAd;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public class InterstitialAdLoader implements ADSuyiAdapterLoader<ADJgInterstitialAd,
        ADJgInterstitialAdListener>, ADSuyiBidManager {
    private ADJgInterstitialAd interstitialAd;
    private ADSuyiAdapterParams adapterParams;
    private ADJgInterstitialAdListener listener;
    private ExpressInterstitialAd expressAd;
    private InterstitialAd interstitialListener;
    private ADSuyiBidAdapterCallback bidCallback;

    @Override
    public void loadAd(ADJgInterstitialAd interstitialAd,
                       ADSuyiAdapterParams adapterParams,
                       ADJgInterstitialAdListener listener) {
        this.interstitialAd = interstitialAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoadAd();
    }

    /**
     * Returns silently, with no failure reported, when the ad is released or a required field is
     * null, for example when bid() runs before both init() and loadAd().
     */
    private void tryLoadAd() {
        if (ADJgAdUtil.isReleased(interstitialAd) ||
                adapterParams == null ||
                adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                listener == null) {
            return;
        }

        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadExpressAd(interstitialAd, listener, platformPosId);
    }

    private void loadExpressAd(ADJgInterstitialAd interstitialAd, ADJgInterstitialAdListener listener, ADSuyiPlatformPosId platformPosId) {
        // Once the SDK ad exists, further loads go through the bid token, and an empty or null
        // token reports error -1 instead of loading.
        if (expressAd != null) {
            if (TextUtils.isEmpty(platformPosId.getBidToken())) {
                listener.onAdFailed(new ADJgError(-1, "bid token is null"));
                return;
            }
            expressAd.loadBiddingAd(platformPosId.getBidToken());
            return;
        }
        expressAd = new ExpressInterstitialAd(interstitialAd.getActivity(), platformPosId.getPlatformPosId());
        // bidCallback is null here unless bid() ran before this first load.
        interstitialListener = new InterstitialAd(platformPosId.getPlatformPosId(), listener, expressAd, bidCallback);
        expressAd.setLoadListener(interstitialListener);
        expressAd.setDialogFrame(true);
        expressAd.load();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Release drops the references and releases the listener adapter, and the cleared fields
        // make a later tryLoadAd() return early.
        expressAd = null;
        if (interstitialListener != null) {
            interstitialListener.release();
            interstitialListener = null;
        }
        interstitialAd = null;
        adapterParams = null;
        listener = null;
        bidCallback = null;
    }

    @Override
    public void init(ADSuyiPlatformPosId posId, String extra, ADSuyiBidParams param) {
        if (param != null) {
            if (param.getSuyiAd() instanceof ADJgInterstitialAd) {
                interstitialAd = (ADJgInterstitialAd) param.getSuyiAd();
            }
            adapterParams = param.getAdapterParams();
            if (param.getListener() instanceof ADJgInterstitialAdListener) {
                listener = (ADJgInterstitialAdListener) param.getListener();
            }
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        tryLoadAd();
    }
}
