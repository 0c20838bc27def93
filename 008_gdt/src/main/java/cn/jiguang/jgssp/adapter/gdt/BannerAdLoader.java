/*
 * Loads and shows a single GDT unified banner. adapterLoadAd builds the UnifiedBannerView and
 * starts loading, the listener callbacks relay results and events to the ADBannerLoader base, and
 * adapterShow adds the loaded view to a container at the stored size. The adView field is shared
 * by all methods, so show, expiry checks and bidding results only act once a load has created it.
 */
package cn.jiguang.jgssp.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

/**
 * Banner 2.0 横幅广告适配器
 */
public class BannerAdLoader extends ADBannerLoader {

    private UnifiedBannerView adView;
    private int adWidth, adHeight;

    @Override
    public void adapterLoadAd(Context context, String posID, ADExtraData extraData) {
        // Without extraData the size fields keep their previous values, which start at 0.
        if (extraData != null) {
            adWidth = extraData.getAdWidth();
            adHeight = extraData.getAdHeight();
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        adView = new UnifiedBannerView(((Activity) context), posID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A null error is ignored, so no failure is reported for it.
                if (adError != null) {
                    callFailed(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                if (adView != null) {
                    // The download confirmation listener is attached before callSuccess, so it is
                    // in place before the ad can be shown.
                    if (DownloadConfirmHelper.shouldShowDownloadTip())
                        adView.setDownloadConfirmListener(DownloadConfirmHelper.dialogConfirmListener);
                    callSuccess(adView.getECPM());
                }
            }

            @Override
            public void onADExposure() {
                callExpose();
            }

            @Override
            public void onADClosed() {
                callClose();
            }

            @Override
            public void onADClicked() {
                callClick();
            }

            @Override
            public void onADLeftApplication() {

            }
        });
        adView.loadAD();
    }

    @Override
    public void adapterShow(ViewGroup container) {
        if (adView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
            container.addView(adView, layoutParams);
        }
    }

    @Override
    public boolean hasExpired() {
        // If no view has been created yet, the ad counts as expired.
        return adView != null ? !adView.isValid() : true;
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (adView == null) return;
        // 10009：竞价胜出
        if (code == 10009) {
            // A banner win reports the view's own eCPM along with the other bidders' prices.
            BiddingNotifier.notifyWin(adView, adView.getECPM(), prices);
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
