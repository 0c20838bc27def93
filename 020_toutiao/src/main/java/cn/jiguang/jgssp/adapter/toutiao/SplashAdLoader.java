/*
 * Adapts the Pangle splash ad to the ADSplashLoader contract, using either a CSJ splash ad or,
 * when the extra data's ad type is "flow", a native express ad wrapped in ExpressAdWrapper.
 * adapterLoadAd stores the request and registers with AdSdkManager; success() picks the path from
 * adType, which then also decides how adapterShow and hasExpired behave. Only one of splashAd and
 * flowAd is filled per load. Bidding price, release and bid results are handled for the splash
 * path only.
 */
package cn.jiguang.jgssp.adapter.toutiao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.toutiao.ad.ExpressAdWrapper;
import cn.jiguang.jgssp.adapter.toutiao.callback.InitCallback;
import cn.jiguang.jgssp.adapter.toutiao.manager.AdSdkManager;
import cn.jiguang.jgssp.adapter.toutiao.util.BiddingHelper;
import cn.jiguang.jgssp.adapter.toutiao.util.ScreenUtil;
import cn.jiguang.jgssp.adapter.toutiao.util.TTAdConfigFactory;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * title:SplashAdLoader
 * desc:穿山甲SDK 开屏广告适配
 */
public class SplashAdLoader extends ADSplashLoader implements InitCallback {
    private Context context;
    private String posId;
    private ADExtraData extraData;

    /**
     * Filled only by the splash path; adapterRelease and adapterBiddingResult act only on this
     * field.
     */
    private CSJSplashAd splashAd;
    /**
     * Filled only by the flow path from the first returned express ad.
     */
    private ExpressAdWrapper flowAd;

    /**
     * Copied from extraData in success(); "flow" selects the express path and any other value,
     * including null, selects the splash path.
     */
    private String adType;
    /**
     * Stays 0 unless a bid-mode splash load parses a price; the flow path reports success without
     * a price.
     */
    private int bidPrice = 0;

    private void loadSplashAd(Context context, String posId, ADExtraData extraData) {
        TTAdNative mTTAdNative = AdSdkManager.getInstance().getTTAdNative(context);
        if (null == mTTAdNative) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }
        // Height starts as screen height with the status bar; immersive mode adds the status bar
        // height once more.
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeightWithStatusBar(context);
        if (extraData.isImmersive()) {
            float statusBarHeight = ScreenUtil.getStatusBarHeight(context);
            height = (int) (height + statusBarHeight);
        }
        // Express sizes are in dp and are computed from the pixel sizes after the immersive
        // adjustment.
        float expressWidth = ScreenUtil.getScreenWidthDp(context);
        float expressHeight = ScreenUtil.pxToDp(context, height);
        if (null != extraData) {
            // A positive custom width replaces the screen width in both pixel and dp form.
            if (extraData.getAdWidth() > 0) {
                width = extraData.getAdWidth();
                expressWidth = ScreenUtil.pxToDp(context, width);
            }
            // A custom height gets the status bar height added, e.g. 1800 px with a 72 px status
            // bar becomes 1872 px before the dp conversion; a zero or negative value keeps the
            // screen height.
            if (extraData.getAdHeight() > 0) {
                height = (int) (extraData.getAdHeight() + ScreenUtil.getStatusBarHeight(context));
                expressHeight = ScreenUtil.pxToDp(context, height);
            }
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                splashAd = ad;
                // Same rule as the reward loader: parse a price only in bidding mode and only when
                // media extra info exists.
                if (isBid() && splashAd != null) {
                    Map<String, Object> mediaExtraInfo = splashAd.getMediaExtraInfo();
                    if (splashAd.getMediaExtraInfo() != null) {
                        bidPrice = BiddingHelper.parsePrice(mediaExtraInfo);
                    }
                }
                callSuccess(bidPrice);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A null error is dropped without a failure report.
                if (null == csjAdError) {
                    return;
                }
                callFailed(csjAdError.getCode(), csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
            }
        }, 5000);
    }

    private void loadFlowAd(Context context, String posId, ADExtraData extraData) {
        TTAdNative mTTAdNative = AdSdkManager.getInstance().getTTAdNative(context);
        if (null == mTTAdNative) {
            callFailed(-1, "头条SDK createNative失败，可能初始化失败或初始化数据有误");
            return;
        }
        // The flow path uses the raw screen size with the status bar, without the immersive
        // adjustment the splash path applies.
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeightWithStatusBar(context);
        MediationAdSlot.Builder slotBuilder = new MediationAdSlot.Builder();
        // Unlike the splash path, a custom height here is used as given, with no status bar height
        // added.
        if (null != extraData) {
            if (extraData.getAdWidth() > 0) {
                width = extraData.getAdWidth();
            }
            if (extraData.getAdHeight() > 0) {
                height = extraData.getAdHeight();
            }
            // Disabling shake only turns off the splash shake button on the mediation slot;
            // otherwise the slot is built with the builder defaults.
            if (extraData.isAdShakeDisable()) {
                slotBuilder.setSplashShakeButton(false);
            }
        }
        // Density comes from the SDK's initially recorded value rather than the current display
        // metrics, so dp sizes are pixels divided by that value.
        float density = ADJgSdk.getInstance().getInitiallyDensity();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density, height / density) //期望个性化模板广告view的size,单位dp
                .setImageAcceptedSize(width, height) // 期望采用场景的设备实际尺寸
                .setMediationAdSlot(slotBuilder.build())
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callFailed(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list is reported as a failure with code -20110; otherwise only
                // the first ad is kept.
                if (null == ads || ads.size() <= 0) {
                    callFailed(-20110, "返回的广告数据为空");
                } else {
                    flowAd = new ExpressAdWrapper(ads.get(0));
                    callSuccess();
                }
            }
        });
    }

    @Override
    public void adapterLoadAd(Context mContext, String unionId, ADExtraData extraData) {
        // Pre-Nougat devices are refused at once and never reach success().
        if (TTAdConfigFactory.isPreNougat()) {
            callFailed(TTAdConfigFactory.unsetValue, TTAdConfigFactory.skipMessage);
        } else {
            this.context = mContext;
            this.posId = unionId;
            this.extraData = extraData;
            AdSdkManager.getInstance().register(this);
        }
    }

    @Override
    public void success() {
        // A missing stored context or extra data ends the request before adType is set.
        if (null == context || null == extraData) {
            callFailed(-1, "广告请求配置异常");
            return;
        }
        adType = extraData.getAdType();
        if ("flow".equals(adType)) {
            loadFlowAd(context, posId, extraData);
        } else {
            loadSplashAd(context, posId, extraData);
        }
    }

    @Override
    public void fail(int code, String message) {
        callFailed(code, message);
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // Branches on the adType stored in success(), so showing before success() took the splash
        // branch.
        if ("flow".equals(adType)) {
            if (null != flowAd) {
                flowAd.setInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        callExpose();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure of the express ad is reported as a close, not as an
                        // error.
                        callClose();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                flowAd.show(container);
            }
        } else {
            if (null == splashAd) {
                return;
            }
            // When the host supplies its own skip view, the SDK skip button is hidden so only one
            // is shown.
            if (isSetSkipView()) {
                splashAd.hideSkipButton();
            }
            splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd ad) {
                    callExpose();
                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {
                    callClick();
                }

                // Close type 1 reports a skip before the close; every other close type reports
                // only the close.
                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    // 关闭类型 1 时按跳过处理
                    if (closeType == 1) {
                        callSkip();
                    }
                    callClose();
                }
            });
            splashAd.showSplashView(container);
        }
    }

    @Override
    public boolean isShowCustomSkip() {
        // Always true, telling the caller this adapter supports a custom skip view.
        return true;
    }

    @Override
    public boolean hasExpired() {
        // The flow path relies on ExpressAdWrapper.isReady(); the splash path counts the ad as
        // expired with no ad, no mediation manager, or a manager not ready.
        if ("flow".equals(adType)) {
            return null == flowAd || !flowAd.isReady();
        } else {
            return null == splashAd || splashAd.getMediationManager() == null
                    || (!splashAd.getMediationManager().isReady());
        }

    }

    @Override
    public void adapterRelease() {
        // Unregisters from AdSdkManager, then destroys only the splash ad's mediation manager; the
        // flow ad is not touched here.
        AdSdkManager.getInstance().unregister(this);
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        // With the flow path splashAd stays null, so bid results are ignored there.
        if (splashAd == null) {
            return;
        }
        // Status 10009 is treated as a win using the stored bidPrice; every other status is sent
        // as a loss with that status.
        if (status == 10009) {
            // 通知竞胜
            BiddingHelper.notifyWin(splashAd, prices, bidPrice);
        } else {
            // 通知竞败
            BiddingHelper.notifyLoss(splashAd, status, prices);
        }
    }
}
