/*
 * Wraps a native express ad object from the ad SDK so that the layer's ADNativeExpressInfo API can
 * drive it. The constructor copies the video flag and, for video ads only, forwards the SDK's
 * playback events to the base class callbacks. Later calls for the bidding result, the ad view,
 * rendering, expiry and release are each delegated to the same wrapped object returned by
 * getAdInfo(). Every method checks getAdInfo() for null first, so an adapter built with a null ad
 * does nothing and reports itself expired.
 */
package cn.jiguang.jgssp.adapter.tianmu.nativead;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.tianmu.helper.BiddingHelper;

import com.tianmu.ad.base.IBidding;
import com.tianmu.ad.bean.NativeExpressAdInfo;
import com.tianmu.ad.listener.VideoListener;
import com.tianmu.ad.model.INativeAd;

import java.util.ArrayList;

public class NativeExpressAdapter extends ADNativeExpressInfo<NativeExpressAdInfo> {

    public NativeExpressAdapter(final NativeExpressAdInfo expressAd) {
        super(expressAd);
        if (expressAd != null) {
            setIsVideo(expressAd.isVideo());
            // The listener is attached only for video ads, so a non-video ad never triggers the
            // base class video callbacks.
            if (expressAd.isVideo()) {
                expressAd.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoStart(INativeAd iNativeAd) {
                        callVideoStart();
                    }

                    @Override
                    public void onVideoFinish(INativeAd iNativeAd) {
                        callVideoFinish();
                    }

                    @Override
                    public void onVideoPause(INativeAd iNativeAd) {
                        callVideoPause();
                    }

                    @Override
                    public void onVideoError(INativeAd iNativeAd) {
                        // The SDK's error callback carries no code, so a fixed -1 and a fixed
                        // message are reported instead.
                        callVideoError(-1, "视频播放异常");
                    }
                });
            }
        }
    }

    /**
     * 竞价结果回传
     *
     * @param status     竞价结果，10009为竞价成功
     * @param priceInfos 竞价价格列表
     */
    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> priceInfos) {
        if (getAdInfo() == null)
            return;
        if (status == 10009) {
            // The wrapped ad is cast to IBidding, so it must implement that interface or this line
            // throws; BiddingHelper does the actual win or loss reporting.
            BiddingHelper.notifyWin((IBidding) getAdInfo());
        } else {
            BiddingHelper.notifyLoss((IBidding) getAdInfo(), status, priceInfos);
        }
    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        if (getAdInfo() != null)
            return getAdInfo().getNativeExpressAdView();
        return null;
    }

    public void render(ViewGroup container) {
        // Only the wrapped ad's own render is called; the container argument is not passed on.
        if (getAdInfo() != null)
            getAdInfo().render();
    }

    /**
     * 广告是否过期
     */
    @Override
    public boolean hasExpired() {
        if (getAdInfo() != null)
            return !getAdInfo().isAvailable();
        // A missing ad counts as expired, so the caller treats it as unusable.
        return true;
    }

    /**
     * 释放广告资源
     */
    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null)
            getAdInfo().release();
    }
}
