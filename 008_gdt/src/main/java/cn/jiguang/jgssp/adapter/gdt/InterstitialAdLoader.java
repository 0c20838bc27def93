/*
 * Loads and shows a GDT unified interstitial ad. adapterLoadAd configures video playback, creates
 * the UnifiedInterstitialAD and starts loading, and the listener forwards receive, exposure,
 * click, close and error events to the ADInterstitialLoader base. adapterShow, hasExpired and
 * adapterBiddingResult all work on the single adView field. Until a load has created it, they do
 * nothing or report the ad as expired.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.app.Activity;
import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

/**
 * interstitial2.0 插屏广告适配器
 */
public class InterstitialAdLoader extends ADInterstitialLoader {

    private UnifiedInterstitialAD adView;

    @Override
    public void adapterLoadAd(Context context, String posID, ADExtraData extraData) {
        // extraData is read without a null check, so callers must supply it; its mute flag sets
        // whether autoplay starts muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(extraData.isMute())
                .setAutoPlayPolicy(0)
                .build();
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        adView = new UnifiedInterstitialAD(((Activity) context), posID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (adView != null) {
                    // The download confirmation listener is attached before callSuccess, so it is
                    // in place by the time the ad is shown.
                    if (DownloadConfirmHelper.shouldShowDownloadTip())
                        adView.setDownloadConfirmListener(DownloadConfirmHelper.dialogConfirmListener);
                    callSuccess(adView.getECPM());
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                callExpose();
            }

            @Override
            public void onADClicked() {
                callClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                callClose();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // The video option is applied after construction and before loadAD, keeping the
        // configure-then-load order.
        adView.setVideoOption(videoOption);
        adView.loadAD();
    }

    @Override
    public void adapterShow(Context context) {
        if (adView != null) {
            adView.show();
        }
    }

    @Override
    public boolean hasExpired() {
        return adView != null ? !adView.isValid() : true;
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (adView == null) return;
        // 10009：竞价胜出
        if (code == 10009) {
            // Unlike the banner, the win is reported without passing an eCPM value.
            BiddingNotifier.notifyWin(adView, prices);
        } else {
            BiddingNotifier.notifyLoss(adView, code, prices);
        }
    }

    @Override
    public void adapterRelease() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
