/*
 * Adapts Mintegral native-advanced (express) callbacks for an ADJg native listener. On load
 * success, the container view passed at construction is wrapped in one NativeExpressAdInfo
 * together with the place id and the handler. That object is delivered as a single-element list.
 * Impression, click and close callbacks then forward the same object. release frees the SDK
 * handler, the ad info and the list.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.NativeExpressAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.ArrayList;
import java.util.List;

public class MintegralNativeAdvancedListener extends BaseAdapterListener<ADJgNativeAdListener> implements NativeAdvancedAdListener {

    /**
     * The view the express ad is placed in; a null container turns a successful load into a
     * failure.
     */
    private ViewGroup container;
    private List<ADJgNativeAdInfo> adInfoList;
    private NativeExpressAdInfo adInfo;
    private MBNativeAdvancedHandler advancedHandler;
    private String placeId;

    public MintegralNativeAdvancedListener( String placeId,String platformPosId, ADJgNativeAdListener adListener,ViewGroup container,MBNativeAdvancedHandler advancedHandler) {
        super( platformPosId,adListener);
        this.container = container;
        this.placeId = placeId;
        this.advancedHandler = advancedHandler;
    }


    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String errorMessage) {
        onAdFailed(-1,errorMessage);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        if (container == null) {
            // With no container there is nothing to show the ad in, so the load is reported as
            // failure code -20110.
            onAdFailed(-20110,"返回的广告数据为空");
        } else {
            adInfoList = new ArrayList<>();
            adInfo = new NativeExpressAdInfo(placeId,getPlatformPosId(),advancedHandler);
            adInfo.setAdapterAdInfo(container);
            // The ad info is handed the same ADJg listener that receives onAdReceive.
            adInfo.setAdListener(getAdListener());
            adInfoList.add(adInfo);
            getAdListener().onAdReceive(adInfoList);
        }
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            // The ad info is marked paused before the expose event goes out.
            adInfo.setPaused(true);
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    /**
     * Leaving the app and the full-screen transitions are not forwarded.
     */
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
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        if (advancedHandler != null) {
            advancedHandler.release();
            advancedHandler = null;
        }
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
        // The list holds the same adInfo released just above; the list itself is then dropped.
        ADJgAdUtil.releaseList(adInfoList);
        adInfoList = null;
    }
}
