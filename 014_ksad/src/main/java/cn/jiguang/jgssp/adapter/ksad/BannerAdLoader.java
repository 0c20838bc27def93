/*
 * Loads one native ad and shows it as a banner. adapterLoadAd stores the position id and extra
 * data, then either requests at once or waits for the shared KsInitializer to call onSuccess or
 * onFail on this object. The loaded ad is kept in nativeAd and wrapped in a NativeAdContainer
 * sized from the extra data. adapterShow renders that container and maps its events to click,
 * expose and close, and adapterBiddingResult reports the bid outcome for the same ad.
 * adapterRelease drops both references, after which show and bidding calls return early.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;
import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.ksad.bean.NativeAdContainer;
import cn.jiguang.jgssp.adapter.ksad.exposure.wrapper.NativeAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitializer;
import cn.jiguang.jgssp.adapter.ksad.util.EcpmUtils;
import cn.jiguang.jgssp.adapter.ksad.support.LongParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader extends ADBannerLoader implements KsInitCallback {

    private String posId;
    private ADExtraData extraData;

    private KsNativeAd nativeAd;
    private NativeAdContainer adWrapper;

    /**
     * Set by the first onSuccess and never cleared, so later loads on this instance skip the
     * initializer.
     */
    private boolean sdkInitialized;

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        // Nothing is shown before a successful load, or after adapterRelease has cleared the
        // container.
        if (null == adWrapper || null == viewGroup) {
            return;
        }
        adWrapper.setInteractionListener(new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                callClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                callExpose();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        // A single click on the container itself reports a close, not a click; ad clicks arrive
        // through onAdClicked above.
        adWrapper.setClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                callClose();
            }
        });
        adWrapper.renderInto(viewGroup);
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        loadAfterInit();
    }

    private void loadAfterInit() {
        // The first load goes through the initializer. Later loads on the same instance call
        // requestKsAd() directly once init has succeeded.
        if (sdkInitialized) {
            requestKsAd();
        } else {
            KsInitializer.getInstance().reinitIfAppIdChanged();
            KsInitializer.getInstance().start(this);
        }
    }

    private void requestKsAd() {
        // A parsed value of 0 is treated as a bad id and fails the load with code -1 before any
        // SDK call.
        long newPosId = LongParser.parseLong(posId);
        if (newPosId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        if (extraData == null) {
            callFailed(-1, "ADExtraData is null");
            return;
        }
        // The size is read here and captured as final so the load callback can build the container
        // with it.
        final int width = extraData.getAdWidth();
        final int height = extraData.getAdHeight();

        KsScene scene = new KsScene.Builder(newPosId)
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                callFailed(i, s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list != null && list.size() > 0) {
                    nativeAd = list.get(0);
                    // Only the first ad of the list is kept, matching adNum(1), and its eCPM is
                    // passed to callSuccess as the price.
                    adWrapper = new NativeAdContainer(nativeAd, width, height);
                    callSuccess(nativeAd.getECPM());
                } else {
                    // A null or empty list is reported as failure code -20110.
                    callFailed(-20110, "返回的广告数据为空");
                }
            }
        });
    }

    @Override
    public void adapterRelease() {
        adWrapper = null;
        extraData = null;
        nativeAd = null;
    }

    @Override
    public void onSuccess() {
        // The guard makes sure that a repeated success callback starts no second request.
        if (!sdkInitialized) {
            sdkInitialized = true;
            requestKsAd();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        callFailed(code, msg);
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        if (null == nativeAd) {
            return;
        }
        NativeAdWrapper bidWrapper = new NativeAdWrapper(nativeAd);
        // When code equals 10009 the prices go to applyBidPrice; any other code sends them, with
        // the code, to reportExposureFailure.
        if (code == 10009) {
            EcpmUtils.applyBidPrice(bidWrapper, prices);
        } else {
            EcpmUtils.reportExposureFailure(bidWrapper, code, prices);
        }
    }
}
