/*
 * Turns the ad SDK's mixed feed results into native ad info objects for a host native ad,
 * optionally through bidding. onAdReady wraps each non-null item as a NativeFeedAdInfo. Without a
 * bid callback the list is delivered at once; with one, the first item's price goes to the bid
 * callback and delivery waits for dispatchAdReceive. The host native ad reference lets results be
 * dropped once that ad is released, and release frees every wrapper.
 */
package cn.jiguang.jgssp.adapter.huiying.listener;

import android.text.TextUtils;

import cn.haorui.sdk.core.ad.recycler.RecyclerAdData;
import cn.haorui.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.huiying.data.NativeFeedAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：混合信息流广告 listener
 */
public class HuiyingNativeAdListener extends HuiyingBaseAdListener<ADJgNativeAdListener> implements RecyclerMixAdListener {
    /**
     * Wrappers from the latest ready batch. This is null before the first batch and after release.
     */
    private List<ADJgNativeAdInfo> adInfos;
    private ADJgNativeAd nativeAd;
    private ADSuyiBidAdapterCallback bidCallback;

    public HuiyingNativeAdListener(ADJgNativeAd nativeAd, String adapterPosId, ADJgNativeAdListener adListener, ADSuyiBidAdapterCallback bidCallback) {
        super(adapterPosId, adListener);
        this.nativeAd = nativeAd;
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
            // Results that arrive after the host native ad was released, or with no host listener,
            // are discarded without any success or failure report.
            if (getAdListener() != null && !ADJgAdUtil.isReleased(nativeAd)) {
                adInfos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecyclerAdData adData = list.get(i);
                    // Null items are skipped, so the wrapper list can be shorter than the SDK's
                    // batch.
                    if (adData != null) {
                        NativeFeedAdInfo nativeFeedAdInfo = new NativeFeedAdInfo(getPlatformPosId());
                        nativeFeedAdInfo.setAdapterAdInfo(adData);
                        nativeFeedAdInfo.setAdListener(getAdListener());
                        adInfos.add(nativeFeedAdInfo);
                    }
                }
                if (null != bidCallback) {
                    // The bid price comes from the first item only, whatever the batch size.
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
                        // For example, an ecpm of "85" bids 85, "0" yields error -20119, and a
                        // non-integer such as "8.5" reports a conversion failure.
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
            // A null or empty batch is error -20110. It goes to the bid callback in bidding mode
            // and to onAdFailed otherwise.
            if (null != bidCallback) {
                reportBidError(-20110, "返回的广告数据为空");
            } else {
                onAdFailed(-20110, "返回的广告数据为空");
            }
        }
    }

    /**
     * Delivers the whole wrapper list from the last onAdReady in a single onAdReceive call.
     */
    public void dispatchAdReceive() {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfos);
        }
    }

    @Override
    public void onAdError() {
        // Errors follow the same split as empty results: a bid failure when bidding, a load
        // failure otherwise, both with code -1.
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
        // The SDK's exposure callback names no item, so exposure is always attributed to the first
        // wrapper of the batch.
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
        nativeAd = null;
        // Freeing the wrappers and clearing the list means later exposure callbacks find nothing
        // to forward.
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
    }


}
