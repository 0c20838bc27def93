/*
 * Converts the ad SDK's mixed feed results into express-style native ad info objects for the host
 * native listener, with an optional bidding step. onAdReady wraps each non-null item as a
 * NativeExpressAdInfo and keeps the list. Without a bid callback the list is handed over
 * immediately; with one, only the first item's price is reported, and the list waits for
 * dispatchAdReceive. Unlike the feed variant, there is no check against a released host ad;
 * release frees the wrappers.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.text.TextUtils;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.huiying.data.NativeExpressAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：混合信息流广告 listener
 */
public class HuiyingNativeMixListener extends HuiyingBaseAdListener<ADJgNativeAdListener> implements RecyclerMixAdListener {
    /**
     * Wrappers of the most recent ready batch; null before any batch and after release.
     */
    private List<ADJgNativeAdInfo> adInfos;
    private ADSuyiBidAdapterCallback bidCallback;

    public HuiyingNativeMixListener(String adapterPosId, ADJgNativeAdListener adListener, ADSuyiBidAdapterCallback bidCallback) {
        super(adapterPosId, adListener);
        this.bidCallback = bidCallback;
    }

    private void reportBidError(int code, String message) {
        if (bidCallback != null) {
            bidCallback.onFailed("huiying", new ADJgError(code, message).toString());
        }
    }

    @Override
    public void onAdLoaded(List<RecyclerAdData> list) {
    }

    @Override
    public void onAdReady(List<RecyclerAdData> list) {
        if (list != null && !list.isEmpty()) {
            // Without a host listener, a ready batch is dropped and neither success nor failure is
            // reported.
            if (getAdListener() != null) {
                adInfos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecyclerAdData adData = list.get(i);
                    // Null entries are left out, so list indexes and wrapper indexes can differ.
                    if (adData != null) {
                        NativeExpressAdInfo adInfo = new NativeExpressAdInfo(getPlatformPosId());
                        adInfo.setAdapterAdInfo(adData);
                        adInfo.setAdListener(getAdListener());
                        adInfos.add(adInfo);
                    }
                }
                if (null != bidCallback) {
                    // Bidding uses the first item's price alone, even when several ads came back.
                    RecyclerAdData adData = list.get(0);
                    if (adData.getData() == null) {
                        reportBidError(-1, "广告对象 data 数据为空");
                        return;
                    }
                    if (TextUtils.isEmpty(adData.getData().getEcpm())) {
                        reportBidError(-1, "广告对象 Ecpm 数据为空");
                        return;
                    }
                    int ecpm;
                    try {
                        // A price string such as "60" bids 60; "0" or a negative value gives the
                        // no-bidding-permission error -20119; text that is not an integer, like
                        // "6.0", reports a price conversion failure.
                        ecpm = Integer.parseInt(adData.getData().getEcpm());
                    } catch (Exception e) {
                        reportBidError(-1, "广告对象 Ecpm 价格转换异常");
                        return;
                    }
                    if (ecpm > 0) {
                        HuiyingBidResponse response = new HuiyingBidResponse(ecpm);
                        bidCallback.onSuccess(response);
                    } else {
                        reportBidError(-20119, "当前平台广告位没有竞价权限");
                    }
                } else {
                    dispatchAdReceive();
                }
            }
        } else {
            // A missing or empty batch reports code -20110 to the bid callback when bidding,
            // otherwise to onAdFailed.
            if (null != bidCallback) {
                reportBidError(-20110, "返回的广告数据为空");
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    /**
     * Hands the stored wrapper list to the host listener in one onAdReceive call.
     */
    public void dispatchAdReceive() {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfos);
        }
    }

    @Override
    public void onAdError() {
        // SDK errors become code -1 no-fill failures, sent to the bid callback or to onAdFailed
        // depending on the mode.
        if (null != bidCallback) {
            reportBidError(-1, "无广告填充");
        } else {
            onAdFailed(-1, "无广告填充");
        }
    }

    @Override
    public void onAdRenderFail(String s, int i) {
    }

    @Override
    public void onAdExposure() {
        // The exposure callback carries no item, so it is always reported against the first
        // wrapper.
        if (adInfos != null && adInfos.size() > 0) {
            if (getAdListener() != null) {
                getAdListener().onAdExpose(adInfos.get(0));
            }
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdPlatformError(AdPlatformError e) {
    }

    @Override
    public void release() {
        super.release();
        // After the wrappers are freed and the list is cleared, exposure callbacks find nothing to
        // forward.
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
    }


}
