/*
 * Loads a Mintegral banner into the ad's own container and routes the SDK's banner callbacks
 * through a BannerAdapterListener. loadAd returns silently on a released ad or any missing input.
 * If SDK initialisation has not finished, it reports a failure to the listener instead. Otherwise
 * it sizes and attaches the view, configures refresh and the close button, starts the timeout,
 * then loads either normally or from a bid token. release detaches and frees the view and the
 * listener it created.
 */
package cn.jiguang.jgssp.adapter.mintegral.loader;

import android.text.TextUtils;
import android.view.View;

import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.adapter.mintegral.ADSuyiIniter;
import cn.jiguang.jgssp.adapter.mintegral.callback.BannerAdapterListener;
import cn.jiguang.jgssp.adapter.mintegral.widget.MintegralBannerView;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

/**
 * @Description Banner广告加载器
 */
public class BannerAdLoader implements ADSuyiAdapterLoader<ADJgBannerAd, ADJgBannerAdListener> {

    /**
     * Both fields are set by the latest loadAd and cleared by release.
     */
    private MBBannerView bannerView;
    private BannerAdapterListener bannerListener;

    @Override
    public void loadAd(ADJgBannerAd ad, ADSuyiAdapterParams params, ADJgBannerAdListener adListener) {
        if (ADJgAdUtil.isReleased(ad) || ad.getContainer() == null || params == null || params.getPlatformPosId() == null || adListener == null) {
            return;
        }
        ADSuyiPlatformPosId platformPosId = params.getPlatformPosId();

        if (!ADSuyiIniter.mintegralInitFinished) {
            adListener.onAdFailed(ADJgError.createErrorDesc("mintegral", platformPosId.getPlatformPosId(), -1,
                    "mintegral 平台初始化还未完成"));
            return;
        }

        // A position without its own size falls back to 640 by 100. That size also sets the aspect
        // ratio MintegralBannerView uses for its height.
        ADJgAdSize size = platformPosId.getAdSize() == null ? new ADJgAdSize(640, 100) : platformPosId.getAdSize();
        bannerView = new MintegralBannerView(ad.getActivity(), size);
        // Clearing the container first leaves the new banner as its only child.
        ad.getContainer().removeAllViews();
        ad.getContainer().addView(bannerView);

        bannerView.init(new BannerSize(5, size.getWidth(), size.getHeight()),
                platformPosId.getPlacementId(),
                platformPosId.getPlatformPosId());
        // The auto-refresh interval is narrowed to int by the cast.
        bannerView.setRefreshTime((int) ad.getAutoRefreshInterval());
        bannerView.setAllowShowCloseBtn(true);

        bannerListener = new BannerAdapterListener(platformPosId.getPlatformPosId(), adListener);
        bannerView.setBannerAdListener(bannerListener);

        // The timeout starts before the load call, so it covers the whole request.
        bannerListener.startTimeoutRunnable(ad.getTimeout());

        // A null or empty bid token selects a plain load; otherwise the banner is loaded from the
        // token.
        if (TextUtils.isEmpty(platformPosId.getBidToken())) {
            bannerView.load();
        } else {
            bannerView.loadFromBid(platformPosId.getBidToken());
        }
    }

    /**
     * Empty; pausing and resuming leave the banner view untouched.
     */
    public void onResumed() {

    }

    public void onPaused() {

    }

    public void release() {
        // The view leaves its parent before its SDK release. Each field is nulled, so a second
        // release does nothing.
        if (bannerView != null) {
            ADJgViewUtil.removeSelfFromParent(new View[]{bannerView});
            bannerView.release();
            bannerView = null;
        }

        if (bannerListener != null) {
            bannerListener.release();
            bannerListener = null;
        }
    }
}
