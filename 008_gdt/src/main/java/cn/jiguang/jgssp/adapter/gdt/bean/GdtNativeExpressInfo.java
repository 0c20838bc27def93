/*
 * Wraps an SDK native express ad view so it fits the platform's express-ad model. The constructor
 * marks the ad as video when its bound data has pattern type 2. It also registers itself as the
 * media listener and, when enabled, installs the shared download-confirm listener. The SDK's video
 * callbacks are then passed on to the base class's callVideo* hooks. Callers render the ad, take
 * the view itself as the display view, report bidding results through BiddingNotifier and release
 * it by destroying the view.
 */
package cn.jiguang.jgssp.adapter.gdt.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.gdt.download.DownloadConfirmHelper;
import cn.jiguang.jgssp.adapter.gdt.util.BiddingNotifier;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

public class GdtNativeExpressInfo extends ADNativeExpressInfo<NativeExpressADView> implements NativeExpressMediaListener {

    public GdtNativeExpressInfo(NativeExpressADView adInfo) {
        super(adInfo);
        if(adInfo != null) {
            // Pattern type 2 is the only type flagged as video. When no bound data is attached
            // yet, the ad counts as non-video.
            setIsVideo(adInfo.getBoundData() != null
                    && adInfo.getBoundData().getAdPatternType() == 2);
            // Registering this object routes the SDK's video events into the onVideo* methods
            // below.
            adInfo.setMediaListener(this);
            if (DownloadConfirmHelper.shouldShowDownloadTip()) {
                adInfo.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
        }

    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        // The express ad view is itself the display view, so the container argument is not used.
        // Adding the returned view to a layout is left to the caller.
        return this.getAdInfo();
    }

    @Override
    public void render(ViewGroup container) {
        if(getAdInfo() != null) {
            // This only starts the SDK's own rendering; nothing is added to the container here.
            getAdInfo().render();
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        callVideoLoad();
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        callVideoStart();
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        callVideoPause();
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        callVideoFinish();
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The SDK's error code and message are forwarded unchanged.
        callVideoError(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // Only the exact value 10009 counts as a win. Every other value, including zero or a
        // negative, goes to notifyLoss and is passed through with the price list.
        if (code == 10009) {
            BiddingNotifier.notifyWin((LADI) getAdInfo(), prices);
        } else {
            BiddingNotifier.notifyLoss((LADI) getAdInfo(), code, prices);
        }
    }

    @Override
    public boolean hasExpired() {
        // A missing view counts as expired, so a null ad is never reported as usable.
        return getAdInfo() != null ? !getAdInfo().isValid() : true;
    }

    @Override
    public void releaseAdapter() {
        if(getAdInfo() != null) {
            // When no view was supplied there is nothing to destroy, and the call does nothing.
            getAdInfo().destroy();
        }
    }

}
