/*
 * Turns the kwad SDK's native ad list into native ad infos for the caller and reports them. Each
 * loaded ad gets its own KsNativeAdInfo holding the caller's listener, and these are collected in
 * adInfoList. When a loadCallback is present, only the first ad is wrapped for it and delivery
 * waits for notifyAdReady; otherwise notifyAdReady runs at once. release frees the whole list.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.ksad.callback.BidCallback;
import cn.jiguang.jgssp.adapter.ksad.adinfo.KsNativeAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.NativeAdWrapper;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdListener extends KsBaseAdListener<ADJgNativeAdListener> implements KsLoadManager.NativeAdListener {

    private List<ADJgNativeAdInfo> adInfoList;
    private boolean muted;
    private BidCallback loadCallback;


    public KsNativeAdListener(boolean muted, String platformPosId, ADJgNativeAdListener listener, BidCallback loadCallback) {
        super(platformPosId, listener);
        this.muted = muted;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int i, String s) {
        // SDK errors go to the bidding callback while it exists, and to onAdFailed when there was
        // none or after notifyAdReady has cleared it.
        if (null != loadCallback) {
            loadCallback.onAdError(new BidFailure(i, s));
        } else {
            onAdFailed(i, s);
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (null == list || list.isEmpty()) {
            if (null != loadCallback) {
                loadCallback.onAdError(new BidFailure(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {

                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        if (null != getAdListener()) {
            adInfoList = new ArrayList<>();
            // Every ad is wrapped, not just the first, so the caller gets the whole batch: three
            // SDK ads give three infos in the same order.
            for (int i = 0; i < list.size(); i++) {
                KsNativeAdInfo adInfo = new KsNativeAdInfo(getPlatformPosId(), muted);
                adInfo.setAdapterAdInfo(list.get(i));
                // Each info is handed the caller's listener directly, unlike the interstitial
                // path, where events come back through this object.
                adInfo.setAdListener(getAdListener());
                adInfoList.add(adInfo);
            }
            if (null != loadCallback) {
                // The bid is made on the first ad alone, yet all infos reach the caller once
                // notifyAdReady runs.
                KsNativeAd ksNativeAd = list.get(0);
                loadCallback.onAdLoaded(new NativeAdWrapper(ksNativeAd));
            } else {
                notifyAdReady();
            }
        }
    }

    public void notifyAdReady() {
        if (null != loadCallback) {
            loadCallback.release();
            loadCallback = null;
        }
        if (null != getAdListener()) {
            // A null list means no load reached the storing step, for example notifyAdReady called
            // before the SDK answered, and that case is reported as a failure.
            if (null != adInfoList && !adInfoList.isEmpty()) {
                getAdListener().onAdReceive(adInfoList);
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void release() {
        super.release();
        ADJgAdUtil.releaseList(adInfoList);
        // Nulling the field after release keeps a repeat notifyAdReady from handing released infos
        // to the caller; it falls into the failure branch instead.
        adInfoList = null;
    }
}
