/*
 * Adapts the Baidu splash SDK to the ADSplashLoader contract. adapterLoadAd builds request extras,
 * creates a SplashAd with an interaction listener, and starts the load. The listener forwards SDK
 * events to the base-class callbacks. The created SplashAd is kept in one field that show, bidding
 * and release share, and each of them does nothing while that field is still null.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.baidu.bidwrapper.SplashBidAd;
import cn.jiguang.jgssp.adapter.baidu.c.BidPriceHelper;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.ArrayList;

public class SplashAdLoader extends ADSplashLoader {

    private SplashAd splashAd;

    private void loadSplash(Context context, String posId, ADExtraData extraData){
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The timeout is looked up by the adapterParams position id, not by the posId argument,
        // and like every extra it is passed as a string.
        builder.addExtra("timeout", String.valueOf(getADSSPAd().getPlatformTimeout(adapterParams.getPosId())));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.addExtra("loadAfterCacheEnd", "true");

        // The field is assigned before load() runs, so onADLoaded can read the price from it.
        splashAd = new SplashAd(context, posId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                callClose();
            }

            @Override
            public void onAdFailed(String s) {
                // Every SDK failure is reported with code -1 and the SDK's message.
                callFailed(-1, s);
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClick() {
                callClick();
            }

            @Override
            public void onAdSkip() {
                callSkip();
            }

            @Override
            public void onADLoaded() {
                if (splashAd != null) {
                    try {
                        // An eCPM level of "120" reports success with price 120; a null or
                        // non-numeric level throws, and the catch reports success without a price.
                        callSuccess(Integer.parseInt(splashAd.getECPMLevel()));
                    } catch (Exception e) {
                        callSuccess();
                    }
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdExposed() {
                callExpose();
            }
        });
        splashAd.load();
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        loadSplash(context, posId, adExtraData);
    }

    @Override
    public void adapterShow(ViewGroup container) {
        if (splashAd != null){
            splashAd.show(container);
        }
    }

    @Override
    public void adapterBiddingResult(int resultCode, ArrayList<Double> lossEcpmList) {
        if (splashAd == null) {
            return;
        }
        // The loaded ad is wrapped so the price helper can report the bidding outcome; only code
        // 10009 takes the update path.
        SplashBidAd splashBiddingAd = new SplashBidAd(splashAd);
        if (resultCode == 10009) {
            BidPriceHelper.updateEcpm(splashBiddingAd, lossEcpmList);
        } else {
            BidPriceHelper.reportLossCode(splashBiddingAd, resultCode, lossEcpmList);
        }
    }

    @Override
    public boolean hasExpired() {
        // Always reports not expired, so expiry never blocks showing.
        return false;
    }

    @Override
    public void adapterRelease() {

        if (splashAd != null){
            splashAd.destroy();
        }
    }
}
