/*
 * Loads native feed ads in one of two render modes and collects what the platform returns into
 * nativeAdInfos. requestAd fills an ADExtraData with size, mute, shake and count, then picks the
 * express or the self-rendered load method by the position's render type. callSuccess stamps each
 * returned info with the params, listener, position name and id, and in bidding mode the bid
 * callback. It then routes the result: bidding returns at once, parallel mode reports onSuccess,
 * and otherwise notifyAdReceive passes the whole list to the listener. Unlike the single-info
 * loaders, this loader keeps a list instead of one info.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.internal.util.ScreenUtil;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADNativeListener;
import cn.jiguang.jgssp.ad.api.annotation.RenderTypeParam;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ADNativeLoader extends ADBaseLoader<ADJgNativeAd, ADJgNativeAdListener, ADNativeListener, ADBaseInfo> {


    /**
     * Rebuilt on every callSuccess call; it holds only the infos from the latest result.
     */
    private List<ADJgNativeAdInfo> nativeAdInfos;

    @Override
    protected final void createListener(ADJgNativeAdListener adListener) {
        this.listener = new ADNativeListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected




    final void createBidListener(ADJgNativeAdListener adListener) {
        //建立一个Bid Listener
        this.listener = new ADNativeListener(getPosId(), getPosName(), adListener);
    }

    @Override
    @Deprecated
    public final void adapterBiddingResult(int code, ArrayList<Double> prices) {

    }

    @Override
    protected final void createParallelListener(ADJgNativeAdListener adListener) {
        this.listener = new ADNativeListener(getPosId(), getPosName(), adListener);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }
        //参数可能不存在
        if (null == adapterParams || null == adapterParams.getPlatform() || null == adapterParams.getPlatformPosId() || null == listener) {
            return;
        }

        ADSuyiPlatformPosId suyiPlatformPosId = adapterParams.getPlatformPosId();
        ADJgExtraParams extraParams = mADSSPAd.getLocalExtraParams();
        // The width defaults to the screen width and the height to 0. With an ad size of 0x300,
        // width stays the screen width and height becomes 300.
        int adWidth = ScreenUtil.getScreenWidth(mADSSPAd.getActivity()), adHeight = 0;
        boolean adShakeDisable = false;
        Map<String, Object> extraMap = null;
        if (extraParams != null) {
            adShakeDisable = extraParams.isAdShakeDisable();
            ADJgAdSize adSize = extraParams.getAdSize();
            if (adSize != null) {
                // Only positive sizes override the defaults, so a size of 0 or below keeps them.
                adWidth = adSize.getWidth() > 0 ? adSize.getWidth() : adWidth;
                adHeight = adSize.getHeight() > 0 ? adSize.getHeight() : adHeight;
            }
            extraMap = extraParams.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        ADJgSdk.getInstance().getConfig();
        extraData.setAdShakeDisable(adShakeDisable);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setAdWidth(adWidth);
        extraData.setAdHeight(adHeight);
        extraData.setExtraMap(extraMap);
        extraData.setAdCount(adapterParams.getCount());

        // render type 1: express (template) ad, 2: self-rendered native ad
        if (RenderTypeParam.RENDER_TYPE_NATIVE_EXPRESS == suyiPlatformPosId.getRenderType()) {
            adapterLoadExpressAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
        } else if (RenderTypeParam.RENDER_TYPE_NATIVE == suyiPlatformPosId.getRenderType()) {
            adapterLoadNativeAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
        }
    }

    @Override
    protected final void notifyAdReceive() {
        if (null == listener) {
            return;
        }

        // An empty or missing list is never delivered to the listener.
        if (null != nativeAdInfos && nativeAdInfos.size() > 0) {
            listener.onAdReceive(nativeAdInfos);
        }
    }

    @Override
    public final void adapterLoadAd(Context context, String platformPosId, ADExtraData extraData) {

    }

    public void adapterLoadExpressAd(Context context, String platformPosId, ADExtraData extraData) {

    }

    public void adapterLoadNativeAd(Context context, String platformPosId, ADExtraData extraData) {

    }


    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    public <T extends ADBaseNativeInfo> void callSuccess(List<T> infos) {
        try {
            nativeAdInfos = new ArrayList<>();
            // A null or empty infos list leaves nativeAdInfos empty and still follows the success
            // routing below.
            if (null != infos && infos.size() > 0) {
                for (int index = 0; index < infos.size(); index++) {
                    infos.get(index).setAdapterParams(adapterParams);
                    infos.get(index).setAdListener(this.listener);
                    infos.get(index).setPosName(getPosName());
                    infos.get(index).setPosId(getPosId());
                    // Added before the bid callback, which may end the bidding and deliver this
                    // list at once.
                    nativeAdInfos.add(infos.get(index));

                    // Each info gets the bid callback only in bidding mode, so it can report bid
                    // results itself.
                    if (isBid()) {
                        infos.get(index).setBidCallback(this.bidCallback);
                    }
                }
            }
        } catch (Exception e) {
            callFailed(-20135, "渠道信息流数据异常infos对象已清空");
            return;
        }

        // In bidding mode the infos wait with their bid callbacks and the listener is not notified
        // yet.
        if (isBid()) {
            return;
        }

        if (isParallel()) {
            parallelCallback.onSuccess();
            return;
        }

        notifyAdReceive();
    }


    @Override
    public void release() {
        // This release does not call super.release; it frees the platform side and then nulls the
        // callbacks, params and listener.
        adapterRelease();
        bidCallback = null;
        parallelCallback = null;
        adapterParams = null;
        listener = null;
    }


}
