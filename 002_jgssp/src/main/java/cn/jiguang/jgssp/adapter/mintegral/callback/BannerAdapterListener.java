/*
 * Turns banner load and interaction callbacks from the mbridge SDK into ADJgBannerAdListener
 * events around a single MintegralAdInfo. Each successful load releases the previous ad info and
 * creates a new one. Impression, click and close are forwarded only while an ad info exists. Load
 * failures go through the base error mapping with code -1.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.MintegralAdInfo;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

public class BannerAdapterListener extends BaseAdapterListener<ADJgBannerAdListener> implements BannerAdListener {
    private MintegralAdInfo adInfo;

    public BannerAdapterListener(String platformPosId, ADJgBannerAdListener adListener) {
        super(platformPosId, adListener);
    }

    private void releaseAdInfo() {
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
        onAdFailed(-1, s);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        // The timeout is stopped before the listener check, so it is cancelled even when no
        // listener is attached.
        stopTimeoutRunnable();
        if (getAdListener() != null) {
            // Releases the ad info from an earlier load, so later events refer only to the new
            // instance.
            releaseAdInfo();
            adInfo = new MintegralAdInfo<>(getPlatformPosId());
            getAdListener().onAdReceive(adInfo);
        }
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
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
    public void onCloseBanner(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void release() {
        // Base cleanup runs first. Then the current ad info is released and cleared, so later
        // impression, click and close callbacks are ignored.
        super.release();
        releaseAdInfo();
    }
}
