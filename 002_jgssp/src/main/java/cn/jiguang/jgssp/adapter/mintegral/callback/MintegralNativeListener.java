/*
 * Bridges Mintegral native-ad callbacks to an ADJg native listener for a batch of campaigns.
 * onAdLoaded wraps each Campaign in its own NativeAdInfo, all sharing the handler and the mute
 * flag, and delivers the list in load order. Impressions carry no campaign, so they are matched to
 * list entries by a running index. Clicks are matched by looking up the campaign among the ad
 * infos' adapter objects. release drops the handler and releases the list.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.data.ADJgBaseAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.NativeAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.ArrayList;
import java.util.List;

public class MintegralNativeListener extends BaseAdapterListener<ADJgNativeAdListener> implements NativeListener.NativeAdListener {

    private MBNativeHandler nativeHandler;
    private List<ADJgNativeAdInfo> adInfoList;
    /**
     * Passed to every NativeAdInfo built from a load.
     */
    private boolean muted;
    // onLoggingImpression 回调无法区分广告实例，这里按加载顺序维护一个index 来找到曝光的广告。
    private int index = 0;

    public MintegralNativeListener(boolean muted, MBNativeHandler nativeHandler, String platformPosId, ADJgNativeAdListener adListener) {
        super(platformPosId, adListener);
        this.muted = muted;
        this.nativeHandler = nativeHandler;
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int adCount) {
        if (list == null || list.isEmpty()) {
            // A null or empty campaign list is reported as failure code -20110 rather than as an
            // empty delivery.
            onAdFailed(-20110, "返回的广告数据为空");
        } else {
            if (getAdListener() != null && nativeHandler != null) {
                adInfoList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {

                    ADJgBaseAdInfo nativeAdInfo = new NativeAdInfo(muted,nativeHandler,getPlatformPosId());
                    nativeAdInfo.setAdapterAdInfo(list.get(i));
                    nativeAdInfo.setAdListener(getAdListener());
                    adInfoList.add((ADJgNativeAdInfo) nativeAdInfo);
                }
                getAdListener().onAdReceive(adInfoList);
            }
        }
    }

    @Override
    public void onAdLoadError(String errorMsg) {
        onAdFailed(-1,errorMsg);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {

    }

    @Override
    public void onLoggingImpression(int adSpaceT) {
            // Example: with three ads loaded, the first three impressions expose entries 0, 1 and
            // 2; a fourth impression fails the size check and is dropped.
            if (getAdListener() != null && adInfoList != null && adInfoList.size() > index) {
                ADJgNativeAdInfo adInfo = null;
                try{
                    adInfo = adInfoList.get(index);
                    // The index advances only after a successful get, so a failed lookup leaves it
                    // where it was.
                    index++;
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (getAdListener() != null && adInfo != null) {
                    getAdListener().onAdExpose(adInfo);
                }
            }
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if (getAdListener() != null) {
            // Finds the ad info whose adapter object is this campaign; if the lookup returns null,
            // no click is reported.
            ADJgNativeAdInfo nativeAdInfo = (ADJgNativeAdInfo) ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfoList,campaign);
            if (nativeAdInfo != null) {
                getAdListener().onAdClick(nativeAdInfo);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        nativeHandler = null;
        ADJgAdUtil.releaseList(adInfoList);
        adInfoList = null;
    }
}
