/*
 * Acts as both the load listener and the show listener of a Mintegral splash handler and forwards
 * events to an ADJgSplashAdListener through a SplashAdInfo. A successful load creates the ad info
 * with the bid token, reports it, and hands the same app listener to the splash container. Show
 * callbacks add a platform icon, drive the container's skip text from the countdown and its ticks,
 * and report expose, click and close. Show callbacks stay silent until the ad info exists. release
 * clears the container, releases the ad info and destroys the handler.
 */
package cn.jiguang.jgssp.adapter.mintegral.listener;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.mintegral.R;
import cn.jiguang.jgssp.adapter.mintegral.ad.SplashAdInfo;
import cn.jiguang.jgssp.adapter.mintegral.callback.BaseAdapterListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

public class SplashListener extends BaseAdapterListener<ADJgSplashAdListener> implements MBSplashLoadListener, MBSplashShowListener {

    private MBSplashHandler splashHandler;
    private ADSuyiSplashAdContainer container;
    private SplashAdInfo adInfo;
    /**
     * Null for positions loaded without a bid, and stored in the ad info when the load succeeds.
     */
    private String bidToken;

    public SplashListener(ADSuyiSplashAdContainer container, String platformPosId, ADJgSplashAdListener splashAdListener, MBSplashHandler splashHandler, String bidToken) {
        super(platformPosId, splashAdListener);
        this.container = container;
        this.splashHandler = splashHandler;
        this.bidToken = bidToken;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
        // A load success that arrives without a handler is turned into a failure.
        if (splashHandler == null) {
            onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        // If the container is missing, nothing is created, so no ad info exists and every later
        // show callback stays silent.
        if (getAdListener() != null && container != null) {
            adInfo = new SplashAdInfo(getPlatformPosId(), bidToken);
            adInfo.setAdapterAdInfo(splashHandler);
            getAdListener().onAdReceive(adInfo);
            // The container receives the same app listener that was just sent onAdReceive.
            container.setSplashAdListener(getAdListener());
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
        // The SDK message passes through with code -1, and the int argument is ignored.
        onAdFailed(-1, s);
    }

    @Override
    public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        if (container != null) {
            // Each successful show adds the platform icon at the container's bottom left, 138 by
            // 52 pixels with 10 dp bottom and left margins.
            ImageView imageView = new ImageView(container.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(138, 52);
            layoutParams.bottomMargin = ADJgDisplayUtil.dp2px(10);
            layoutParams.leftMargin = ADJgDisplayUtil.dp2px(10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageView.setImageResource(R.drawable.adsuyi_mintegral_platform_icon);
            container.addView(imageView, layoutParams);
        }
        if (getAdListener() != null && adInfo != null && container != null) {
            // The skip text starts from the container's own countdown time, and onAdTick later
            // replaces it with the value the SDK reports.
            container.setSkipText(container.getCountDownTime());
        }
        if (getAdListener() != null && adInfo != null)
            getAdListener().onAdExpose(adInfo);
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String s) {
        // A failed show is reported as a close rather than an error, so the app's close handling
        // runs.
        if (getAdListener() != null && adInfo != null)
            getAdListener().onAdClose(adInfo);
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (getAdListener() != null && adInfo != null)
            getAdListener().onAdClick(adInfo);
    }

    @Override
    public void onDismiss(MBridgeIds mBridgeIds, int i) {
        if (getAdListener() != null && adInfo != null)
            getAdListener().onAdClose(adInfo);
    }

    @Override
    public void onAdTick(MBridgeIds mBridgeIds, long l) {
        if (getAdListener() != null && adInfo != null && container != null) {
            container.setSkipText(l);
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
        container = null;
        ADJgAdUtil.adInfoIsRelease(adInfo);
        adInfo = null;
        // The handler is destroyed last, after the ad info that wraps it has been released.
        if (splashHandler != null) {
            splashHandler.onDestroy();
            splashHandler = null;
        }
    }
}
