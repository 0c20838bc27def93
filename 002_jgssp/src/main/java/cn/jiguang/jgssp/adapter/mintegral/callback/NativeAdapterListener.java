/*
 * Turns bidding native load results into NativeBidAdInfo objects, one per Campaign, all sharing
 * the same MBBidNativeHandler and mute setting. They are forwarded to the ADJgNativeAdListener as
 * one list. Clicks are matched back to their ad info through the campaign. Impressions are
 * assigned to list entries by position, in load order. release drops the handler and releases
 * every ad info in the list.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.NativeBidAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdapterListener extends BaseAdapterListener<ADJgNativeAdListener> implements NativeListener.NativeAdListener {

    private MBBidNativeHandler bidHandler;
    private boolean muted;
    private List<ADJgNativeAdInfo> adInfos;
    private int exposeIndex = 0;

    public NativeAdapterListener(boolean muted, MBBidNativeHandler bidHandler, String platformPosId, ADJgNativeAdListener adListener) {
        super(platformPosId, adListener);
        this.muted = muted;
        this.bidHandler = bidHandler;
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int i) {
        // A null or empty result is reported as a failure with code -20110, and no ad info list is
        // built.
        if(list == null || list.isEmpty()){
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        if (getAdListener() != null && bidHandler != null){
            adInfos = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                NativeBidAdInfo adInfo = new NativeBidAdInfo(muted, bidHandler, getPlatformPosId());
                // Each ad info keeps its source Campaign as the adapter ad info, which onAdClick
                // uses to find it again.
                adInfo.setAdapterAdInfo(list.get(j));
                adInfo.setAdListener(getAdListener());
                adInfos.add(adInfo);
            }
            getAdListener().onAdReceive(adInfos);
        }
    }

    @Override
    public void onAdLoadError(String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if (getAdListener() != null) {
            // Finds the ad info whose adapter ad info is this campaign. Clicks on a campaign not
            // in the current list are dropped.
            ADJgNativeAdInfo adInfo = (ADJgNativeAdInfo) ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfos, campaign);
            if (adInfo != null) {
                getAdListener().onAdClick(adInfo);
            }
        }
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
    }

    @Override
    public void onLoggingImpression(int i) {
        // With three ads loaded, the first three impressions expose entries 0, 1 and 2. A fourth
        // finds exposeIndex 3, which is not below size 3, and is ignored.
        ADJgNativeAdInfo adInfo = null;
        // Impressions are attributed to the loaded ads in order
        if (getAdListener() != null && adInfos != null && adInfos.size() > exposeIndex) {
            try {
                adInfo = adInfos.get(exposeIndex);
                exposeIndex ++;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (getAdListener() != null && adInfo != null) {
                getAdListener().onAdExpose(adInfo);
            }
        }
    }

    @Override
    public void release() {
        // After the base cleanup, the handler reference is dropped and every ad info in the list
        // is released, so later click and impression callbacks find nothing to report.
        super.release();
        bidHandler = null;
        ADJgAdUtil.releaseList(adInfos);
        adInfos = null;
    }
}
