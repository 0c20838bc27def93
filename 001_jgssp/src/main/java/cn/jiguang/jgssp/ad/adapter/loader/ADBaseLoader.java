/*
 * Base for ad adapters that share one loading flow across three modes: plain loading, bidding and
 * parallel preloading. Each entry point (loadAd, init followed by bid, or parallelLoad) stores the
 * ad and params, lets the subclass create its listener and calls requestAd. The adapter then
 * reports back through callSuccess or callFailed, which send the result to the bid callback, the
 * parallel callback or the listener, depending on which callback is set. The position id and
 * platform name are read lazily from the params and cached.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.internal.util.EcpmUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADBaseListener;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;

import java.util.ArrayList;

/**
 * 基础加载类
 *
 * @param <R> 广告类
 * @param <T> 广告类对应的监听类
 * @param <SB> 适配器监听类
 * @param <G> 广告信息类
 */
public class ADBaseLoader<R extends ADSuyiAd, T extends ADJgAdListener, SB extends ADBaseListener,
        G extends ADBaseInfo> implements ADSuyiAdapterLoader<R, T>, ADSuyiBidManager, ParallelAdLoadController {


    protected ADSuyiAdapterParams adapterParams;
    protected SB listener;
    protected ADSuyiBidAdapterCallback bidCallback; //精准竞价的监听
    protected ADSuyiParallelCallback parallelCallback; //并行竞价的监听
    /**
     * Built by createInfo on each success, before the result is routed; click, expose and close
     * events pass it to the listener.
     */
    protected G info;
    public R mADSSPAd;
    /**
     * Bid price in yuan, set by applyBidPrice or setEcpmYuan and reported as the CPM in bid
     * responses.
     */
    protected double ecpmYuan;

    /**
     * 广告请求， 适配器需要复写该方法
     */
    public void adapterLoadAd(Context context, String platformPosId, ADExtraData extraData) {
    }

    /**
     * 设置竞价结果
     *
     * @param lossCode 竞胜时为10009，否则为竞败原因
     */
    public void adapterBiddingResult(int lossCode, ArrayList<Double> priceList) {

    }

    /**
     * 释放资源
     */
    public void adapterRelease() {
    }

    /**
     * 判断当前适配器内是否能加载广告
     */
    public boolean adapterCanLoad() {
        return true;
    }

    /**
     * Never expired unless a subclass overrides this; the info classes read expiry through it.
     */
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onPaused() {
    }

    public final R getADSSPAd() {
        return mADSSPAd;
    }

    public final SB getAdListener() {
        return listener;
    }

    /**
     * 普通加载
     */
    @Override
    public final void loadAd(R ssAd, ADSuyiAdapterParams adapterParams, T adapterAdListener) {
        this.mADSSPAd = ssAd;
        this.adapterParams = adapterParams;
        // When a bid or parallel load on this same object already fetched the ad, this path only
        // delivers the stored result and does not request again.
        if (isBid() || isParallel()) {
            notifyAdReceive();
            return;
        }
        // The listener must exist before requestAd, because ADBannerLoader's requestAd does
        // nothing without one.
        createListener(adapterAdListener);
        requestAd();
    }

    protected void createListener(T adSuyiAdListener) {

    }

    protected void notifyAdReceive() {

    }

    /*************************************** bidding *****************************************/

    /**
     * 竞价初始化，适配器不需要复写该方法
     */
    @Override
    public final void init(ADSuyiPlatformPosId platformPosId, String adType, ADSuyiBidParams bidParams) {
        // The casts are unchecked, so types that don't match show up only when the ad or listener
        // is used.
        this.mADSSPAd = (R) bidParams.getSuyiAd();
        this.adapterParams = bidParams.getAdapterParams();
        createBidListener((T) bidParams.getListener());
    }

    protected void createBidListener(T adSuyiAdListener) {

    }

    @Override
    public final void parallelLoad(ADSuyiPreLoadParams preLoadParams, String platform, ADSuyiParallelCallback parallelCallback) {
        this.mADSSPAd = (R) preLoadParams.getSuyiAd();
        this.adapterParams = preLoadParams.getAdapterParams();
        // Storing the callback makes isParallel true, which sends callSuccess and callFailed to
        // it.
        this.parallelCallback = parallelCallback;
        createParallelListener((T) preLoadParams.getListener());
        requestAd();
    }

    /**
     * 并行加载时创建监听
     */
    protected void createParallelListener(T t) {

    }

    /**
     * 初始化完成后开始竞价，适配器不需要复写该方法
     */
    @Override
    public final void bid(ADSuyiBidAdapterCallback ssBidAdapterCallback) {
        // Setting the callback makes isBid true before the request, so the adapter's result goes
        // to this callback.
        this.bidCallback = ssBidAdapterCallback;
        requestAd();
    }

    /**
     * 广告请求， 适配器需要复写该方法
     */
    protected void requestAd() {
    }

    /**
     * 竞价成功后，设置价格
     */
    protected void applyBidPrice(int price) {
        // The converted price is copied onto the info when it exists; callSuccess creates the info
        // first, so on that path the copy always happens.
        ecpmYuan = EcpmUtil.toYuan(price);
        if (info != null) {
            info.setBidECPMYuan(ecpmYuan);
        }
    }

    public final void setEcpmYuan(double ecpmYuan) {
        this.ecpmYuan = ecpmYuan;
    }

    /**
     * 通知竞价成功
     */
    protected final void notifyBidSuccess() {
        // bidCallback must be set; callSuccess reaches this only when isBid is true.
        bidCallback.onSuccess(new ADSuyiBidResponsed() {
            @Override
            public String getPlatform() {
                return getPosName();
            }

            @Override
            public ADSuyiBidNotice getNotice() {
                return new ADSuyiBidNotice() {
                    @Override
                    public void sendWinNotice(ArrayList<Double> priceList) {
                        adapterBiddingResult(10009, priceList);
                    }

                    @Override
                    public void sendLossNotice(int lossReason, ArrayList<Double> priceList) {
                        // priceList must be non-null, since it is turned into a string for the log
                        // line.
                        ADJgLogUtil.d("平台=" + getPosName() + ", 广告位=" + getPosId() + ", 价格 ecpm=" + ecpmYuan + ", 失败原因=" + lossReason + ", 价格列表=" + priceList.toString());
                        adapterBiddingResult(lossReason, priceList);
                    }
                };
            }

            @Override
            public double getCPM() {
                return ecpmYuan;
            }

            @Override
            public String getPlatformPosId() {
                return getPosId();
            }

            @Override
            public String getToken() {
                return "";
            }
        });
    }

    /*********************************** common ***********************************************/

    /**
     * 加载失败
     */
    public void callFailed(int code, String error) {
        // Bid mode is checked before parallel mode, and both skip the listener; the callbacks
        // receive the failure as an ADJgError string.
        if (isBid()) {
            bidCallback.onFailed(getPosId(), getPosName(), new ADJgError(code, error).toString());
            return;
        }
        if (isParallel()) {
            parallelCallback.onFailed(getPosName(), new ADJgError(code, error).toString());
            return;
        }
        if (listener != null) {
            listener.onAdFailed(code, error);
        }
    }

    /**
     * 加载成功，不需要复写该方法
     */
    public final void callSuccess() {
        // Uses a price of 0, for adapters that do not bid.
        callSuccess(0);
    }

    /**
     * 加载成功
     */
    public final void callSuccess(int price) {
        // Example: in bid mode, callSuccess(price) creates the info, stores the converted price on
        // it and notifies the bid callback; a later loadAd call delivers the same info through
        // notifyAdReceive.
        createInfo();
        if (isBid()) {
            applyBidPrice(price);
            notifyBidSuccess();
            return;
        }
        if (isParallel()) {
            parallelCallback.onSuccess();
            return;
        }
        notifyAdReceive();
    }

    /**
     * 创建广告信息
     */
    protected void createInfo() {

    }

    /**
     * 点击，不需要复写该方法
     */
    public final void callClick() {
        // Events are dropped once release has cleared the listener.
        if (listener != null) {
            listener.onAdClick(info);
        }
    }

    /**
     * 曝光，不需要复写该方法
     */
    public final void callExpose() {
        if (listener != null) {
            listener.onAdExpose(info);
        }
    }

    /**
     * 关闭，不需要复写该方法
     */
    public final void callClose() {
        if (listener != null) {
            listener.onAdClose(info);
        }
    }

    @Override
    public final boolean checkAdapterLoad() {
        // All three mode checks defer to adapterCanLoad, so one override controls loading, bidding
        // and parallel loading.
        return adapterCanLoad();
    }

    @Override
    public final boolean checkAdapterBid() {
        return adapterCanLoad();
    }

    @Override
    public boolean checkAdapterParallelLoad() {
        return adapterCanLoad();
    }

    /**
     * 是否是竞价状态
     */
    public final boolean isBid() {
        return bidCallback != null;
    }


    private String posName;

    protected final boolean isParallel() {
        return parallelCallback != null;
    }

    /**
     * 获取广告位名称
     */
    public final String getPosName() {
        // Cached after the first non-empty lookup; while params are missing, the cached value is
        // returned, which stays null until a lookup succeeds.
        if (!TextUtils.isEmpty(posName)) {
            return posName;
        }
        if (adapterParams == null || adapterParams.getPlatform() == null) {
            return posName;
        }
        posName = adapterParams.getPlatform().getPlatform();
        return posName;
    }

    private String posId;

    /**
     * 获取广告位id
     */
    public final String getPosId() {
        // Same lazy caching as getPosName; the cached id is kept after release, even though
        // release clears adapterParams.
        if (!TextUtils.isEmpty(posId)) {
            return posId;
        }
        if (adapterParams == null || adapterParams.getPlatformPosId() == null) {
            return posId;
        }
        posId = adapterParams.getPlatformPosId().getPlatformPosId();
        return posId;
    }

    @Override
    public void release() {
        // Clearing both callbacks makes isBid and isParallel false, so a later callFailed takes
        // the listener path, which does nothing now that the listener is null.
        bidCallback = null;
        parallelCallback = null;
        adapterParams = null;
        listener = null;
    }
}
