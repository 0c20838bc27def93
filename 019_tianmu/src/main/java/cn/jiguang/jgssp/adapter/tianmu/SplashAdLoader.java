/*
 * Adapts a Tianmu splash ad to ADSplashLoader. Loading sets the shake and immersive options from
 * the extra data and routes the SDK's tick, skip, expose, click, close and failure events to the
 * base callbacks. The SplashAdInfo kept on receive is what adapterShow attaches and renders and
 * what bidding results are reported against. hasExpired and adapterRelease consult the same
 * object.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.SplashAd;
import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.SplashAdListener;

import java.util.ArrayList;

public class SplashAdLoader extends ADSplashLoader {

    private SplashAd splashAd;
    /**
     * Set only by onAdReceive, so before that showing and bidding do nothing and the ad reports as
     * expired.
     */
    private SplashAdInfo splashAdInfo;

    @Override
    public void adapterLoadAd(Context context, String adPlaceId, ADExtraData adExtraDat) {
        splashAd = new SplashAd(context);
        if (adExtraDat != null) {
            splashAd.setSensorDisable(adExtraDat.isAdShakeDisable());
            splashAd.setImmersive(adExtraDat.isImmersive());
        }
        splashAd.setListener(new SplashAdListener() {
            @Override
            public void onAdTick(long l) {
                // The countdown value from the SDK is forwarded unchanged.
                callTick(l);
            }

            @Override
            public void onAdSkip(SplashAdInfo splashAdInfo) {
                callSkip();
            }

            @Override
            public void onAdReceive(SplashAdInfo splashAdInfo) {
                SplashAdLoader.this.splashAdInfo = splashAdInfo;
                // The ad's bid price becomes the success value reported to the base class.
                callSuccess(splashAdInfo.getBidPrice());
            }

            @Override
            public void onAdExpose(SplashAdInfo splashAdInfo) {
                callExpose();
            }

            @Override
            public void onAdClick(SplashAdInfo splashAdInfo) {
                callClick();
            }

            @Override
            public void onAdClose(SplashAdInfo splashAdInfo) {
                callClose();
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }
        });
        splashAd.loadAd(adPlaceId);
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        if (splashAdInfo != null) {
            // The view is added to the container before render is called, so rendering happens on
            // an attached view; with no ad received the container is left unchanged.
            viewGroup.addView(splashAdInfo.getSplashAdView());
            splashAdInfo.render();

        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> ecpmList) {
        // A bidding result that arrives before any ad is received is ignored.
        if (splashAdInfo == null) {
            return;
        }
        // 10009 reports a won bid
        if (code == 10009) {
            BiddingHelper.notifyWin(splashAdInfo);
        } else {
            BiddingHelper.notifyLoss(splashAdInfo, code, ecpmList);
        }
    }

    @Override
    public boolean hasExpired() {
        // An ad not yet received is reported as expired; after that the SDK's availability flag
        // decides.
        if (splashAdInfo != null) {
            return !splashAdInfo.isAvailable();
        }
        return true;
    }

    @Override
    public void adapterRelease() {
        // The SplashAd and the received info are freed separately, and each is skipped if it was
        // never created.
        if (splashAd != null) {
            splashAd.release();
        }
        if (splashAdInfo != null) {
            splashAdInfo.release();
        }
    }
}
