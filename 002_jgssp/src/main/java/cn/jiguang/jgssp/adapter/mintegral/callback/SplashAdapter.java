/*
 * Bridges the Mintegral SDK's splash load and show callbacks to an ADJgSplashAdListener and the
 * splash container. A successful load creates the MintegralAdInfo that later click, expose, close
 * and tick events are reported with. Because those events check that info for null, they reach the
 * listener only after a successful load and before release. The container is held from
 * construction until release and receives the platform icon, the skip-button countdown text and
 * the listener. release clears both fields, so callbacks that arrive afterwards are dropped.
 */
package cn.jiguang.jgssp.adapter.mintegral.callback;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.mintegral.R;
import cn.jiguang.jgssp.adapter.mintegral.adinfo.MintegralAdInfo;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * @Description 开屏广告适配器监听
 */
public class SplashAdapter extends BaseAdapterListener<ADJgSplashAdListener> implements MBSplashLoadListener, MBSplashShowListener {

    /**
     * Supplied by the loader; it receives the icon, the skip text and the listener, and is nulled
     * in release.
     */
    private ADSuyiSplashAdContainer adContainer;
    private MintegralAdInfo splashAd;

    public SplashAdapter(ADSuyiSplashAdContainer container, String id, ADJgSplashAdListener adListener) {
        super(id, adListener);
        adContainer = container;
    }

    /**
     * Needs both a listener and a container; without them no ad info is created and every later
     * event stays silent.
     */
    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
        if (getAdListener() != null && adContainer != null) {
            splashAd = new MintegralAdInfo(getPlatformPosId());
            getAdListener().onAdReceive(splashAd);
            // The container gets the listener only after onAdReceive, once the ad info exists.
            adContainer.setSplashAdListener(getAdListener());
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String message, int code) {
        // Reports code -1 with the SDK's message; the SDK's own code is not passed on.
        onAdFailed(-1, message);
    }

    @Override
    public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        if (adContainer != null) {
            // The icon is 138 by 52 raw pixels, with 10 dp margins converted to pixels, pinned to
            // the container's bottom edge.
            ImageView platformIcon = new ImageView(adContainer.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(138, 52);
            layoutParams.bottomMargin = ADJgDisplayUtil.dp2px(10);
            layoutParams.leftMargin = ADJgDisplayUtil.dp2px(10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            platformIcon.setImageResource(R.drawable.adsuyi_mintegral_platform_icon);
            adContainer.addView(platformIcon, layoutParams);
        }

        if (getAdListener() != null && splashAd != null && adContainer != null) {
            // Shows the container's full countdown at once; onAdTick then replaces it on each
            // tick.
            adContainer.setSkipText(adContainer.getCountDownTime());
        }
        if (getAdListener() != null && splashAd != null) {
            getAdListener().onAdExpose(splashAd);
        }
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String message) {
        // A show failure is reported to the listener as a close, not as a failure.
        if (getAdListener() != null && splashAd != null) {
            getAdListener().onAdClose(splashAd);
        }
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && splashAd != null) {
            getAdListener().onAdClick(splashAd);
        }
    }

    @Override
    public void onDismiss(MBridgeIds mBridgeIds, int i) {
        if (getAdListener() != null && splashAd != null) {
            getAdListener().onAdClose(splashAd);
        }
    }

    @Override
    public void onAdTick(MBridgeIds mBridgeIds, long tick) {
        if (getAdListener() != null && splashAd != null && adContainer != null) {
            adContainer.setSkipText(tick);
        }
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

    }

    @Override
    public void release() {
        super.release();
        adContainer = null;
        ADJgAdUtil.adInfoIsRelease(splashAd);
        splashAd = null;
    }
}
