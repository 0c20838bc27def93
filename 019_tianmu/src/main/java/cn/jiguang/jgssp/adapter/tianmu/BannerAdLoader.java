/*
 * Loads one Tianmu banner, keeps the delivered BannerAdInfo, and maps Tianmu callbacks to the base
 * loader's callSuccess, callClick, callClose, callExpose and callFailed. adapterLoadAd must run
 * first, because show, bidding results and expiry checks all depend on adInfo, which is set only
 * when an ad is received. Each generic listener callback casts its argument and forwards it to the
 * typed overload, which does the reporting.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.BannerAd;
import com.tianmu.ad.bean.BannerAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.BannerAdListener;
import com.tianmu.c.b.b.b;

import java.util.ArrayList;

public class BannerAdLoader extends ADBannerLoader {

    /**
     * The Tianmu banner request object, released in adapterRelease.
     */
    private BannerAd ad;
    /**
     * Set only in the receive callback. While it is null, adapterShow and adapterBiddingResult do
     * nothing and hasExpired returns true.
     */
    private BannerAdInfo adInfo;

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        ad = new BannerAd(context);
        ad.setListener(new BannerAdListener() {
            @Override
            public void onAdReceive(b adInfo) {
                d((BannerAdInfo) adInfo);
            }

            @Override
            public void d(BannerAdInfo adInfo) {
                BannerAdLoader.this.adInfo = adInfo;
                // The received ad's own bid price is passed as the price for this success report.
                callSuccess(adInfo.getBidPrice());
            }

            @Override
            public void a(BannerAdInfo adInfo) {
                callClick();
            }

            @Override
            public void onAdClose(b adInfo) {
                b((BannerAdInfo) adInfo);
            }

            @Override
            public void b(BannerAdInfo adInfo) {
                callClose();
            }

            @Override
            public void onAdExpose(b adInfo) {
                c((BannerAdInfo) adInfo);
            }

            @Override
            public void c(BannerAdInfo adInfo) {
                callExpose();
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }

            @Override
            public void onAdClick(b adInfo) {
                a((BannerAdInfo) adInfo);
            }
        });
        ad.loadAd(posId);
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        if (adInfo != null) {
            // The ad view is added to the caller's container before render is called on it.
            viewGroup.addView(adInfo.getAdView());
            adInfo.render();
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> rankEcpmList) {
        if (adInfo == null){
            return;
        }
        // Only a code equal to 10009 takes the win path. Any other value is reported as a loss
        // together with the ranked list.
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
        // No ad received yet is treated as expired.
        return true;
    }

    @Override
    public void adapterRelease() {
        if (ad != null) {
            ad.release();
        }
        if (adInfo != null) {
            adInfo.release();
        }
    }

}
