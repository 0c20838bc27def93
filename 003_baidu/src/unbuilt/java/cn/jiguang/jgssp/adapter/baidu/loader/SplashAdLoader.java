/*
 * Loads a splash ad into the splash ad's container, either directly through loadAd() or through
 * the bidding pair init() and bid(), both ending in tryLoadAd(). The first load registers the
 * listener on the container and builds a SplashAdapter and an SDK splash ad with timeout and
 * display extras. It then links the two and calls load(). A later load reuses the SDK ad and calls
 * loadBiddingAd() with the placement's bid token. release() destroys the SDK ad, releases the
 * adapter and clears every field.
 */
package cn.jiguang.jgssp.adapter.baidu.loader;

import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.adapter.baidu.ads.SplashAdapter;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADJgSplashAd, ADJgSplashAdListener
        >, ADSuyiBidManager {

    private SplashAd splashAdView;
    private ADSuyiAdapterParams adapterParams;
    private ADSuyiBidAdapterCallback bidCallback;
    private ADJgSplashAdListener listener;
    private SplashAdapter splashListener;
    private ADJgSplashAd splashAd;

    @Override
    public void loadAd(ADJgSplashAd splashAd, ADSuyiAdapterParams adapterParams,
                       ADJgSplashAdListener listener) {
        this.splashAd = splashAd;
        this.adapterParams = adapterParams;
        this.listener = listener;
        tryLoadAd();
    }

    /**
     * Besides the usual field checks, a splash also needs a container, and without one it returns
     * silently.
     */
    private void tryLoadAd() {
        if (ADJgAdUtil.isReleased(splashAd) ||
                splashAd.getContainer() == null ||
                adapterParams == null ||
                adapterParams.getPlatform() == null ||
                adapterParams.getPlatformPosId() == null ||
                listener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = adapterParams.getPlatformPosId();
        loadSplashAd(splashAd, adapterParams, platformPosId, listener);
    }

    private void loadSplashAd(ADJgSplashAd splashAd, ADSuyiAdapterParams adapterParams,
                              ADSuyiPlatformPosId posId, ADJgSplashAdListener listener) {
        // Once the SDK ad exists, only the bid token path is taken, and a null or empty token
        // fails with code -1.
        if (splashAdView != null) {
            if (TextUtils.isEmpty(posId.getBidToken())) {
                listener.onAdFailed(new ADJgError(-1, "bid token is null"));
                return;
            }
            splashAdView.loadBiddingAd(posId.getBidToken());
            return;
        }
        // The container gets the app listener directly, in addition to the SplashAdapter built
        // below.
        splashAd.getContainer().setSplashAdListener(listener);
        splashListener = new SplashAdapter(posId.getPlatformPosId(), listener, bidCallback);
        // The timeout extra is the splash's platform timeout for this position id, given as a
        // string. The other extras are fixed strings set to true.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .addExtra("timeout",
                        String.valueOf(splashAd.getPlatformTimeout(adapterParams.getPosId())))
                .addExtra("displayDownloadInfo", "true")
                .addExtra("use_dialog_frame", "true")
                .addExtra("loadAfterCacheEnd", "true")
                .build();
        splashAdView = new SplashAd(splashAd.getActivity(),
                posId.getPlatformPosId(),
                requestParameters, splashListener);
        // Links the SDK ad back into the adapter after construction, since the adapter must exist
        // first to be passed as the ad's listener.
        splashListener.setSplashAd(splashAdView);
        splashAdView.load();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Errors from destroy() are caught and printed so that the adapter and fields are still
        // released.
        if (splashAdView != null) {
            try {
                splashAdView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            splashAdView = null;
        }
        if (splashListener != null) {
            splashListener.release();
            splashListener = null;
        }
        splashAd = null;
        adapterParams = null;
        listener = null;
        bidCallback = null;
    }

    @Override
    public void init(ADSuyiPlatformPosId posId, String extra, ADSuyiBidParams param) {
        if (param != null) {
            if (param.getSuyiAd() instanceof ADJgSplashAd) {
                splashAd = (ADJgSplashAd) param.getSuyiAd();
            }
            adapterParams = param.getAdapterParams();
            if (param.getListener() instanceof ADJgSplashAdListener) {
                listener = (ADJgSplashAdListener) param.getListener();
            }
        }
    }

    @Override
    public void bid(ADSuyiBidAdapterCallback callback) {
        this.bidCallback = callback;
        tryLoadAd();
    }
}
