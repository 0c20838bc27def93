/*
 * Adapts Mintegral native advanced callbacks to the ADJg native listener. The constructor stores
 * the slot id, container, handler and height. onLoadSuccessed combines these into a single
 * NativeExpressAdInfo, hands it the ADJg listener and delivers it in a one-element list.
 * Impression, click and close events are then forwarded for that ad, and release frees the
 * handler, the ad and the list.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ad.NativeExpressAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvancedListener extends BaseAdapterListener<ADJgNativeAdListener> implements NativeAdvancedAdListener {


    private List<ADJgNativeAdInfo> adList;
    private NativeExpressAdInfo nativeAd;
    private ViewGroup container;
    private String slotId;
    private MBNativeAdvancedHandler nativeHandler;
    /**
     * Passed unchanged into the NativeExpressAdInfo when a load succeeds.
     */
    private int adHeight;

    public NativeAdvancedListener(String slotId, String platformPosId, ADJgNativeAdListener adListener, ViewGroup viewGroup, MBNativeAdvancedHandler nativeHandler, int adHeight) {
        super(platformPosId, adListener);
        this.container = viewGroup;
        this.slotId = slotId;
        this.nativeHandler = nativeHandler;
        this.adHeight = adHeight;
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        // The container becomes the ad's view, so a missing container turns the load into failure
        // -20110.
        if (container == null) {
            onAdFailed(-20110, "返回的广告数据为空");
            return;
        }
        // onAdReceive takes a list, and here that list always holds exactly this one ad.
        adList = new ArrayList<>();
        nativeAd = new NativeExpressAdInfo(slotId, getPlatformPosId(), nativeHandler, adHeight);
        nativeAd.setAdapterAdInfo(container);
        nativeAd.setAdListener(getAdListener());
        adList.add(nativeAd);
        getAdListener().onAdReceive(adList);
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || nativeAd == null) {
            return;
        }
        // The ad is marked paused at impression time, before exposure is forwarded.
        nativeAd.setPaused(true);
        getAdListener().onAdExpose(nativeAd);
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || nativeAd == null) {
            return;
        }
        getAdListener().onAdClick(nativeAd);
    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {

    }

    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onClose(MBridgeIds mBridgeIds) {
        if (getAdListener() == null || nativeAd == null) {
            return;
        }
        getAdListener().onAdClose(nativeAd);
    }

    @Override
    public void release() {
        super.release();
        // Unlike the interstitial listeners, which only detach their listener, this releases the
        // handler itself.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        if (nativeAd != null) {
            nativeAd.release();
            nativeAd = null;
        }
        // The list is released after the ad it contains, through the util, and then nulled.
        ADJgAdUtil.releaseList(adList);
        adList = null;
    }
}
