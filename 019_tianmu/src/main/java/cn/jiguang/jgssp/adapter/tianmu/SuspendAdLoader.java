/*
 * Serves an ad for ADSuspendLoader through Tianmu's native ad API. Loading reads the mute setting
 * and size from the extra data, requests native ads, and wraps the first result in a
 * NativeAdWrapper. That wrapper then supplies the bid price, builds the view at the stored width
 * and height on show, answers availability and carries the bidding notices. adapterLoadAd must run
 * first, because later calls read the fields it sets.
 */
package cn.jiguang.jgssp.adapter.tianmu;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSuspendLoader;
import cn.jiguang.jgssp.adapter.tianmu.nativead.NativeAdWrapper;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.NativeAd;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class SuspendAdLoader extends ADSuspendLoader {

    private NativeAd nativeAd;
    private NativeAdWrapper adWrapper;
    /**
     * Width and height are captured at load time and used only when the view is shown.
     */
    private int adWidth;
    private int adHeight;

    @Override
    public void adapterLoadAd(Context context, String adPlaceId, ADExtraData adExtraDat) {
        // adExtraDat must be non-null here, because it is read directly for mute and size.
        boolean mute = adExtraDat.isMute();
        adWidth = adExtraDat.getAdWidth();
        adHeight = adExtraDat.getAdHeight();
        nativeAd = new NativeAd(context);
        nativeAd.setMute(mute);
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onRenderFailed(NativeAdInfo nativeAdInfo, TianmuError tianmuError) {
            }

            @Override
            public void onAdReceive(List<NativeAdInfo> list) {
                // Only the first ad in the list is used; a null or empty list is reported as a
                // failure with code -1.
                if (list != null && list.size() > 0) {
                    NativeAdInfo nativeAdInfo = list.get(0);
                    // The wrapper replaces any previous one and becomes the source for the price,
                    // show, bidding, expiry and release calls.
                    adWrapper = new NativeAdWrapper(nativeAdInfo);
                    callSuccess(adWrapper.getBidPrice());
                } else {
                    callFailed(-1, "list is null");
                }
            }

            @Override
            public void onAdExpose(NativeAdInfo nativeAdInfo) {
                callExpose();
            }

            @Override
            public void onAdClick(NativeAdInfo nativeAdInfo) {
                callClick();
            }

            @Override
            public void onAdClose(NativeAdInfo nativeAdInfo) {
                callClose();
            }

            @Override
            public void onAdFailed(TianmuError tianmuError) {
                if (tianmuError != null) {
                    callFailed(tianmuError.getCode(), tianmuError.getError());
                }
            }
        });
        nativeAd.loadAd(adPlaceId, 1);
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
         // Showing needs both a loaded wrapper and a container; without either, nothing is drawn.
         if (adWrapper != null&&viewGroup!=null) {
            adWrapper.showSuspendView(viewGroup,adWidth,adHeight);
        }
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> ecpmList) {
        // The wrapper's ad info is checked as well, because the notices go to that SDK object and
        // not to the wrapper.
        if (adWrapper == null||adWrapper.getAdInfo()==null) {
            return;
        }
        // 10009 reports a won bid
        if (code == 10009) {
            BiddingHelper.notifyWin(adWrapper.getAdInfo());
        } else {
            BiddingHelper.notifyLoss(adWrapper.getAdInfo(), code, ecpmList);
        }
    }

    @Override
    public boolean hasExpired() {
        // No wrapper means no ad was received, which counts as expired.
        if (adWrapper != null) {
            return !adWrapper.isAvailable();
        }
        return true;
    }

    @Override
    public void adapterRelease() {
        // The NativeAd and the wrapper are released independently, each only if it was created.
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (adWrapper != null) {
            adWrapper.release();
        }
    }

}
