/*
 * Loads a banner through the Octopus BannerAd, keeps the NativeAdResponse it delivers, and later
 * inserts that response's native view into the caller's container. adapterLoadAd must run first,
 * because adapterShow does nothing until onAdLoaded has stored a response. Exposure, close and
 * click events are forwarded from the response's listener, bidding outcomes go to BiddingNotifier,
 * and release destroys the BannerAd.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.adapter.octopus.bidding.BiddingNotifier;

import com.octopus.ad.BannerAd;
import com.octopus.ad.BannerAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;

import java.util.ArrayList;

public class BannerAdLoader extends ADBannerLoader {

    private BannerAd bannerAd;
    private NativeAdResponse nativeAdResponse;

    @Override
    public void adapterLoadAd(Context context, String platformPosId, final ADExtraData extraData) {

        bannerAd = new BannerAd(context, platformPosId, new BannerAdListener() {

            @Override
            public void onAdLoaded(NativeAdResponse response) {
                // A null response returns silently, so neither success nor failure is reported for
                // that load.
                if (response == null) {
                    return;
                }
                response.setAdWidth(extraData.getAdWidth());
                nativeAdResponse = response;
                // bannerAd is assigned only when the constructor returns; if the callback arrives
                // before that, success is still reported but without a price.
                if (bannerAd != null) {
                    callSuccess(bannerAd.getPrice());
                }else{
                    callSuccess();
                }
            }

            @Override
            public void onAdFailed(int i) {
                callFailed(i, "没有广告填充，详情请查询错误码");
            }
        });
        bannerAd.openAdInNativeBrowser(true);
        bannerAd.loadAd();
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {

        if (viewGroup == null) return;
        if (nativeAdResponse == null) return;
        nativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onADExposed() {
                callExpose();
            }

            @Override
            public void onAdRenderFailed(int i) {

            }

            @Override
            public void onAdClose() {
                callClose();
            }

            @Override
            public void onAdClick() {
                callClick();
            }
        });
        View contentView = nativeAdResponse.getNativeView();
        if (contentView == null) return;
        // A view that already has a parent is left where it is and the container is not cleared,
        // so a second show neither moves nor duplicates it.
        if (contentView.getParent() == null) {
            //防止出现重复出现的情况
            viewGroup.removeAllViews();
            viewGroup.addView(contentView);
        }
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        if(bannerAd == null){
            return;
        }

        // status 10009 reports the winning price, any other status a loss
        if(status == 10009){
            BiddingNotifier.reportWinPrice(bannerAd,prices);
        }else{
            BiddingNotifier.reportLossPrice(bannerAd,status,prices);
        }
    }

    @Override
    public void adapterRelease() {
        if (bannerAd == null)  return;
        bannerAd.destroy();
    }

}
