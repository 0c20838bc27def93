/*
 * Base result for native ads that wraps the downstream SDK's own ad object. Adapters fill in the
 * position name, position id, ecpm and video flag. They then call setBidCallback to report a bid,
 * and the call* methods to forward click, expose, close, render and video events to whichever
 * listeners are set.
 */
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.internal.util.EcpmUtil;
import cn.jiguang.jgssp.ad.adapter.listener.ADNativeListener;
import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeVideoListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.util.ArrayList;

public class ADBaseNativeInfo<T> extends ADJgBaseAdInfo<ADNativeListener, T> implements ADJgNativeAdInfo {
    /**
     * Package-private and read by the bid response each time getPlatform or getPlatformPosId runs.
     */
    String posName; //平台
    String posId; //平台id

    /**
     * Holds the value after setEcpm's conversion to yuan; it is 0 until setEcpm is called.
     */
    double ecpm;
    private T adInfo;

    public ADBaseNativeInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    public T getAdInfo() {
        return adInfo;
    }

    private boolean video;
    /**
     * Set only through setVideoListener; while it is null every callVideo* method does nothing.
     */
    private ADJgNativeVideoListener videoListener;

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return video;
    }

    public void setIsVideo(boolean video) {
        this.video = video;
    }

    @Override
    public void setVideoListener(ADJgNativeVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onCloseClick(View v) {

    }

    @Override
    public void onAdContainerClick(View v) {

    }

    @Override
    public void onActionClick(ViewGroup container, View v) {

    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * Bid-result hook, reached with 10009 on a win or the loss reason on a loss, plus the extra
     * price list. It does nothing here, so a subclass overrides it to pass the result to its
     * downstream SDK.
     */
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {

    }

    /**
     * Converts through EcpmUtil.toYuan, stores the result in ecpm, and passes the same value to
     * setBidECPMYuan so the two stay equal.
     */
    public void setEcpm(int ecpm) {
        //转换为元
        this.ecpm = EcpmUtil.toYuan(ecpm);
        setBidECPMYuan(this.ecpm);
    }

    public void setBidCallback(ADSuyiBidAdapterCallback bidCallback) {
        // The anonymous response reads posName, posId and ecpm when its getters run, not when it
        // is built, so values set after this call are what the bidder sees.
        ADSuyiBidResponsed response = new ADSuyiBidResponsed() {
            @Override
            public ADSuyiBidNotice getNotice() {
                return new ADSuyiBidNotice() {
                    @Override
                    public void sendWinNotice(ArrayList<Double> priceList) {
                        adapterBiddingResult(10009, priceList);
                    }

                    @Override
                    public void sendLossNotice(int lossReason, ArrayList<Double> priceList) {
                        adapterBiddingResult(lossReason, priceList);
                    }
                };
            }

            @Override
            public String getPlatform() {
                return posName;
            }

            @Override
            public double getCPM() {
                return ecpm;
            }

            @Override
            public String getToken() {
                return "";
            }

            @Override
            public String getPlatformPosId() {
                return posId;
            }
        };
        // Reports success at once; bidCallback must be non-null or this throws
        // NullPointerException.
        bidCallback.onSuccess(response);
    }

    public void callClick() {
        // Each call* method does nothing while no ad listener is set.
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);//通知开发者
        }
    }

    public void callExpose() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);//通知开发者
        }
    }

    public void callClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);//通知开发者
        }
    }

    public void callRenderFailed(int code, String desc) {
        if (getAdListener() != null) {
            getAdListener().onRenderFailed(this, code, desc);
        }
    }

    public void callRenderSuccess() {
        if (getAdListener() != null) {
            getAdListener().onRenderSuccess(this);
        }
    }

    public void callVideoLoad() {
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
        }
    }

    public void callVideoStart() {
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    public void callVideoFinish() {
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    public void callVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public void callVideoError(int code, String desc) {
        if (videoListener != null) {
            // The code and description are wrapped in an ADJgError before they reach the video
            // listener.
            videoListener.onVideoError(this, new ADJgError(code, desc));
        }
    }
}
