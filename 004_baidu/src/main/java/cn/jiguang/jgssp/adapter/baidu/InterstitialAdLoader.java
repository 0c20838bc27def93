/*
 * Loads a Baidu express interstitial and translates its listener events into loader callbacks.
 * When the extra value "showCloseView" is true, adapterShow also watches for the SDK's
 * MobRewardVideoActivity and overlays an auto-close view lasting closeTime. Closing or skipping
 * that overlay unregisters the watcher, finishes the captured activity and reports close. Release
 * does the same cleanup and then destroys the ad.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.ad.manager.LifecycleManager;
import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.ExpressInterstitialBidAd;
import cn.jiguang.jgssp.adapter.baidu.helper.AutoCloseViewHelper;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;
import cn.jiguang.jgssp.util.ADSSPExtraUtil;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import java.util.ArrayList;

public class InterstitialAdLoader extends ADInterstitialLoader {

    private ExpressInterstitialAd expressAd;
    private boolean showCloseView;
    private int closeTime;
    private Activity activity;

    private void loadAd(Context context, String adPositionId, ADExtraData adExtraData) {
        // These default to false and 0 when the keys are absent.
        showCloseView = ADSSPExtraUtil.getExtraMapValue(adExtraData, "showCloseView", false);
        closeTime = ADSSPExtraUtil.getExtraMapValue(adExtraData, "closeTime", 0);
        expressAd = new ExpressInterstitialAd(context, adPositionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {
                callFailed(-1,"baidu ad cache failed");
            }

            @Override
            public void onAdFailed(int i, String s) {
                callFailed(i,s);
            }

            @Override
            public void onADLoaded() {
                // An unparsable ECPM level falls back to success without a price.
                try {
                    callSuccess(Integer.parseInt(expressAd.getECPMLevel()));
                } catch (Exception e) {
                    callSuccess();
                }
            }

            @Override
            public void onAdClose() {
                callClose();
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                callFailed(i,s);
            }

            @Override
            public void onADExposed() {
                callExpose();
            }

            @Override
            public void onAdClick() {
                callClick();
            }

            @Override
            public void onADExposureFailed() {
                callFailed(-1,"baidu ad exposure failed");
            }
        });
        expressAd.setDialogFrame(true);
        expressAd.load();
    }

    @Override
    public void adapterLoadAd(Context context, String adPositionId, ADExtraData adExtraData) {
        loadAd(context, adPositionId, adExtraData);
    }

    @Override
    public boolean hasExpired() {
        // Always reports not expired.
        return false;
    }

    @Override
    public void adapterRelease() {
        // The auto-close cleanup runs first, then the ad is destroyed.
        releaseAutoClose();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // Nothing is reported if no ad was ever created.
        if (expressAd == null) {
            return;
        }
        ExpressInterstitialBidAd suyiSingleBiddingImpl = new ExpressInterstitialBidAd(expressAd);
        if (code == 10009) {
            BidPriceHelper.updateEcpm(suyiSingleBiddingImpl, prices);
        } else {
            BidPriceHelper.reportLossCode(suyiSingleBiddingImpl, code, prices);
        }
    }

    @Override
    public void adapterShow(Context context) {
        // Registration happens before show(), so the listener is already in place if show starts
        // that activity.
        if (showCloseView) {
            ArrayList<String> activityNames = new ArrayList<>();
            activityNames.add("com.baidu.mobads.sdk.api.MobRewardVideoActivity");
            LifecycleManager.getInstance().register(activityNames, new LifecycleManager.LifecycleListener() {
                @Override
                public void onCreated(Activity activity) {
                    // The activity is kept so releaseAutoClose can finish it later.
                    InterstitialAdLoader.this.activity = activity;
                    if (showCloseView) {
                        startAutoClose();
                    }
                }

                @Override
                public void onResumed(Activity activity) {

                }

                @Override
                public void onPaused(Activity activity) {

                }

                @Override
                public void onDestroyed(Activity activity) {

                }
            });


        }
        if (expressAd != null) {
            expressAd.show();
        }

    }

    private void startAutoClose() {
        // Close and skip take the same path: clean up, then report close.
        AutoCloseViewHelper.addAutoCloseView(activity, closeTime, new ADSSPAutoCloseView.AutoCloseListener() {
            @Override
            public void onClose() {
                releaseAutoClose();
                callClose();
            }

            @Override
            public void onSkip() {
                releaseAutoClose();
                callClose();
            }
        });
    }

    public void releaseAutoClose() {
        // unRegister takes no argument, so it drops whatever listener the shared LifecycleManager
        // holds. Nulling activity afterwards makes a repeated call finish it only once.
        LifecycleManager.getInstance().unRegister();
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

}
