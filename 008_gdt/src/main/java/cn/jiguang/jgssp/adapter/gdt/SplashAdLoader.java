/*
 * Loads a launch-screen ad from GDT in one of two modes, chosen by extraData's ad type. "flow"
 * requests one native express view wrapped in an ExpressAdRenderer, and any other type fetches a
 * SplashAD without showing it. adType is stored at load time, and every later method (show,
 * bidding, expiry) branches on it to use either flowInfo or splashAd. Splash countdown ticks are
 * reduced to whole seconds and each is reported once, and the last tick value decides whether a
 * dismissal counts as a skip.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.gdt.bean.ExpressAdRenderer;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashAdLoader extends ADSplashLoader {

    private SplashAD splashAd;
    /**
     * Set only in flow mode, once the first ad of the loaded list arrives.
     */
    private ExpressAdRenderer flowInfo;
    private String adType;
    /**
     * Holds the seconds already passed to callTick. It is created on the first tick and never
     * cleared, so each second is reported at most once per loader.
     */
    private List<Long> tickSeconds;
    /**
     * The latest milliseconds left on the countdown, read by onADDismissed.
     */
    private long tickMillis;

    private void loadFlowAd(Context context, String posID, ADExtraData extraData) {
        NativeExpressAD expressAd = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
                , posID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (null != adList && adList.size() > 0) {
                    // Only the first view is used, matching the single ad requested by loadAD(1).
                    NativeExpressADView adView = adList.get(0);
                    flowInfo = new ExpressAdRenderer(adView);
                    callSuccess(adView.getECPM());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                callExpose();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                callClick();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                callClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        expressAd.loadAD(1);
    }

    private void loadSplashAd(Context context, String posID, ADExtraData extraData) {
        String rewardUserId = "";
        String rewardCustom = "";
        if (extraData != null) {
            rewardUserId = extraData.getRewardUserId();
            rewardCustom = extraData.getRewardCustom();
        }
        splashAd = new SplashAD(context, posID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Integer division decides the skip: with 2400 ms left it gives 2, so a skip is
                // also reported, while with 800 ms left it gives 0 and the ad only closes.
                if (tickMillis / 1000 > 0) {
                    callSkip();
                }
                callClose();
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                callClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                tickMillis = millisUntilFinished;
                // Rounded to the nearest second, so 4600 ms gives 5 and 4400 ms gives 4, and
                // several ticks within one second map to the same value.
                long tick = Math.round((float) tickMillis / 1000);
                if (null == tickSeconds) {
                    tickSeconds = new ArrayList<>();
                }
                // The list check stops repeated tick callbacks for the same second from calling
                // callTick twice.
                if (!tickSeconds.contains(tick)) {
                    callTick(tick);
                    tickSeconds.add(tick);
                }
            }

            @Override
            public void onADExposure() {
                callExpose();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (splashAd != null) {
                    // The download confirmation listener is attached before callSuccess, so it is
                    // in place before showAd.
                    if (DownloadConfirmHelper.shouldShowDownloadTip())
                        splashAd.setDownloadConfirmListener(DownloadConfirmHelper.dialogConfirmListener);
                    callSuccess(splashAd.getECPM());
                }
            }
        }, 5000);
        if (!TextUtils.isEmpty(rewardUserId) || !TextUtils.isEmpty(rewardCustom)) {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(rewardUserId)
                    .setCustomData(rewardCustom)
                    .build();
            splashAd.setServerSideVerificationOptions(options);
        }

        // The reward map from the SDK is dropped; only the fact that a reward happened is
        // forwarded.
        splashAd.setRewardListener(new ADRewardListener() {
            @Override
            public void onReward(Map<String, Object> map) {
                callReward();
            }
        });
        // This only fetches the ad; it is displayed later by adapterShow through showAd.
        splashAd.fetchAdOnly();
    }


    @Override
    public void adapterLoadAd(Context context, String posID, ADExtraData extraData) {
        // extraData is used without a null check, so callers must supply it. Any type other than
        // "flow", including null, takes the splash path, because the literal's equals is called on
        // the value.
        adType = extraData.getAdType();
        if ("flow".equals(adType)) {
            loadFlowAd(context, posID, extraData);
        } else {
            loadSplashAd(context, posID, extraData);
        }
    }

    @Override
    public void adapterShow(final ViewGroup container) {
        if ("flow".equals(adType)) {
            if (flowInfo != null) {
                flowInfo.render(container);
            }
        } else {
            if (container != null) {
                // showAd is posted to the container's message queue, so it runs on the UI thread
                // after work already queued there. The null check on splashAd is repeated inside
                // because the task runs later.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (splashAd != null) {
                            splashAd.showAd(container);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if ("flow".equals(adType)) {
            if (flowInfo == null) return;
            // 10009：竞价胜出
            if (code == 10009) {
                // In flow mode, bidding results go to the wrapped express view taken from
                // flowInfo.
                BiddingNotifier.notifyWin(flowInfo.getAdView(), prices);
            } else {
                BiddingNotifier.notifyLoss(flowInfo.getAdView(), code, prices);
            }
        } else {
            if (splashAd == null) return;
            if (code == 10009) {
                BiddingNotifier.notifyWin(splashAd, prices);
            } else {
                BiddingNotifier.notifyLoss(splashAd, code, prices);
            }
        }
    }

    @Override
    public boolean hasExpired() {
        if ("flow".equals(adType)) {
            if (flowInfo != null) {
                return !flowInfo.isAdValid();
            }
        } else {
            if (splashAd != null) {
                return !splashAd.isValid();
            }
        }
        // Reached when the object for the current mode was never created, so an unloaded ad counts
        // as expired.
        return true;
    }

    @Override
    public void adapterRelease() {
        if (flowInfo != null) {
            flowInfo.getAdView().destroy();
            flowInfo = null;
        }
    }
}
