/*
 * Loads and shows a Tianmu interstitial, relays its events to the base loader, and can add an
 * auto-close countdown. adapterLoadAd reads mute, shake and the showCloseView and closeTime
 * extras. When showCloseView is on, adapterShow registers a lifecycle listener to capture the
 * Tianmu interstitial activity before showing, and the expose callback then starts the countdown
 * on that activity. Skip, close and adapterRelease all go through releaseAutoClose, which
 * unregisters the listener and finishes the captured activity.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.ad.manager.LifecycleManager;
import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.adapter.tianmu.helper.AutoCloseHelper;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;
import cn.jiguang.jgssp.util.ADSSPExtraUtil;

import com.tianmu.ad.InterstitialAd;
import com.tianmu.ad.bean.InterstitialAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.InterstitialAdListener;
import com.tianmu.c.b.b.b;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends ADInterstitialLoader {

    private InterstitialAd ad;
    private InterstitialAdInfo adInfo;
    /**
     * Captured by the lifecycle listener in adapterShow and set back to null after it is finished
     * in releaseAutoClose.
     */
    private Activity activity;
    /**
     * Both fields are read at load time and used at show and expose. They keep false and 0 when
     * extraData is null, and otherwise take the fallback values given at load when the keys are
     * absent.
     */
    private boolean showCloseView;
    private int closeTime;

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        ad = new InterstitialAd(context);
        if (extraData != null) {
            ad.setMute(extraData.isMute());
            ad.setSensorDisable(extraData.isAdShakeDisable());
            showCloseView = ADSSPExtraUtil.getExtraMapValue(extraData, "showCloseView", false);
            closeTime = ADSSPExtraUtil.getExtraMapValue(extraData, "closeTime", 0);
        }
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReceive(b adInfo) {
                d((InterstitialAdInfo) adInfo);
            }

            @Override
            public void d(InterstitialAdInfo adInfo) {
                InterstitialAdLoader.this.adInfo = adInfo;
                // The received ad's bid price is passed as the price for this success report, and
                // the ad is kept for show, bidding and expiry.
                callSuccess(adInfo.getBidPrice());
            }

            @Override
            public void a(InterstitialAdInfo adInfo) {
                callClick();
            }

            // Video start, pause, finish and error events are accepted but not reported to the
            // base loader.
            @Override
            public void onVideoFinish(InterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdClose(b adInfo) {
                b((InterstitialAdInfo) adInfo);
            }

            @Override
            public void b(InterstitialAdInfo adInfo) {
                callClose();
            }

            @Override
            public void onVideoError(InterstitialAdInfo adInfo) {

            }

            @Override
            public void onVideoPause(InterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdExpose(b adInfo) {
                c((InterstitialAdInfo) adInfo);
            }

            @Override
            public void c(InterstitialAdInfo adInfo) {
                // The countdown starts at exposure, when the interstitial is on screen. With
                // showCloseView off, only callExpose runs.
                if (showCloseView) {
                    startAutoClose();
                }
                callExpose();
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }

            @Override
            public void onVideoStart(InterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdClick(b adInfo) {
                a((InterstitialAdInfo) adInfo);
            }
        });
        ad.loadAd(posId);
    }

    /**
     * 开始自动关闭计时
     */
    private void startAutoClose() {
        // Skip and close end the same way: the lifecycle hook and captured activity are released
        // first, then callClose is reported once for that event.
        AutoCloseHelper.showAutoClose(activity, closeTime, new ADSSPAutoCloseView.AutoCloseListener() {
            @Override
            public void onSkip() {
                releaseAutoClose();
                callClose();
            }

            @Override
            public void onClose() {
                releaseAutoClose();
                callClose();
            }
        });
    }

    @Override
    public void adapterShow(Context context) {
        if (showCloseView) {
            // Only the activity with this class name is tracked. onCreated stores it for the
            // countdown and the later finish, and the other lifecycle events are ignored.
            final List<String> activityList = new ArrayList<>();
            activityList.add("com.tianmu.biz.activity.InterstitialActivity");
            LifecycleManager.getInstance().register(activityList, new LifecycleManager.LifecycleListener() {

                @Override
                public void onCreated(Activity activity) {
                    InterstitialAdLoader.this.activity = activity;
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
        if (adInfo != null) {
            // The ad is shown only if one was received.
            adInfo.showInterstitial(context);
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> rankEcpmList) {
        if (adInfo == null) {
            return;
        }
        // Only a code equal to 10009 counts as a win. Every other value is reported as a
        // loss with the ranked list.
        if (code == 10009) {
            BiddingHelper.notifyWin(adInfo);
        } else {
            BiddingHelper.notifyLoss(adInfo, code, rankEcpmList);
        }
    }

    @Override
    public boolean hasExpired() {
        if (adInfo != null) {
            return !adInfo.isAvailable();
        }
        return true;
    }

    @Override
    public void adapterRelease() {
        // The auto-close hook is released before the Tianmu objects, so a captured activity is
        // finished even if no countdown ever ran.
        releaseAutoClose();
        if (ad != null) {
            ad.release();
        }
        if (adInfo != null) {
            adInfo.release();
        }
    }

    public void releaseAutoClose() {
        LifecycleManager.getInstance().unRegister();
        // activity is set to null after finish, so the repeated calls from the countdown listener
        // and from release finish it only once.
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }
}
