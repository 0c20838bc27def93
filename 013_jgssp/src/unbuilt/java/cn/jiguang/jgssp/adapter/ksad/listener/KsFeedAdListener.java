/*
 * Converts the kwad SDK's feed ad list into native ad infos for the caller's native listener,
 * using the same two delivery modes as the native path. Each ad becomes a KsFeedAdInfo carrying
 * codeId, the placement id, the mute flag and the caller's listener. With a loadCallback, only the
 * first ad is wrapped as a FeedAdWrapper and delivery waits for notifyAdReady; without one,
 * notifyAdReady runs directly. release frees every info in the list.
 */
package cn.jiguang.jgssp.adapter.ksad.listener;

import android.support.annotation.Nullable;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.ksad.callback.BidCallback;
import cn.jiguang.jgssp.adapter.ksad.adinfo.KsFeedAdInfo;
import cn.jiguang.jgssp.adapter.ksad.bidding.BidFailure;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.FeedAdWrapper;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAdListener extends KsBaseAdListener<ADJgNativeAdListener> implements KsLoadManager.FeedAdListener {

    private List<ADJgNativeAdInfo> adInfoList;
    /**
     * Kept separate from the platform placement id and only passed into each KsFeedAdInfo.
     */
    private String codeId;
    private boolean muted;
    private BidCallback loadCallback;

    public KsFeedAdListener(String codeId, boolean muted, String platformPosId, ADJgNativeAdListener listener, BidCallback loadCallback) {
        super(platformPosId, listener);
        this.codeId = codeId;
        this.muted = muted;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(int i, String s) {
        // Both SDK errors and empty results go to the bidding callback while it exists, and to
        // onAdFailed when there was none or after notifyAdReady has cleared it.
        if (null != loadCallback) {
            loadCallback.onAdError(new BidFailure(i, s));
        } else {

            onAdFailed(i, s);
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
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
            // Each ad gets its own info in the same order: two feed ads from the SDK give two
            // infos.
            for (int i = 0; i < list.size(); i++) {
                KsFeedAdInfo adInfo = new KsFeedAdInfo(codeId, getPlatformPosId(), muted);
                adInfo.setAdapterAdInfo(list.get(i));
                adInfo.setAdListener(getAdListener());
                adInfoList.add(adInfo);
            }
            if (null != loadCallback) {
                // The bid is made on the first ad alone, though the whole list is delivered later.
                KsFeedAd ksFeedAd = list.get(0);
                loadCallback.onAdLoaded(new FeedAdWrapper(ksFeedAd));
            } else {
                notifyAdReady();
            }

        }
    }

    public void notifyAdReady() {
        // Dropping the callback before delivering means any later SDK error goes through
        // onAdFailed.
        if (null != loadCallback) {
            loadCallback.release();
            loadCallback = null;
        }
        if (null != getAdListener()) {
            if (null != adInfoList && !adInfoList.isEmpty()) {
                getAdListener().onAdReceive(adInfoList);
            } else {
                // A null or empty list here means no load reached the storing step, for example
                // notifyAdReady called before the SDK answered.
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Nulling the list after release keeps a repeat notifyAdReady from handing released infos
        // to the caller.
        ADJgAdUtil.releaseList(adInfoList);
        adInfoList = null;
    }
}
