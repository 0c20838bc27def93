/*
 * Registers Mintegral as an ad platform. init starts the SDK once on a dedicated looper thread,
 * and getSuyiAdapterLoader picks a loader for each ad position type. setPersonalizedAdEnabled maps
 * the personalization switch to the SDK's do-not-track flag. Two static flags split the state:
 * initStarted records that init was launched, while mintegralInitFinished turns true only when the
 * SDK reports success.
 */
package cn.jiguang.jgssp.adapter.mintegral;

import android.os.Looper;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniter;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterSetting;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.adapter.mintegral.loader.BannerAdLoader;
import cn.jiguang.jgssp.adapter.mintegral.loader.InterstitialAdLoader;
import cn.jiguang.jgssp.adapter.mintegral.loader.NativeAdLoader;
import cn.jiguang.jgssp.adapter.mintegral.loader.RewardVodAdLoader;
import cn.jiguang.jgssp.adapter.mintegral.loader.SplashAdLoader;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Arrays;
import java.util.List;

public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting {
    /**
     * Platform identifier that MintegralAdInfo passes to its base class for every ad info it
     * builds.
     */
    public static final String PLATFORM = "mintegral";
    /**
     * Set only in onInitSuccess and never cleared; it stays false after a failed init.
     */
    public static boolean mintegralInitFinished;

    private static final String[] supportedSdkVersions = new String[]{
            "3.6.0.04091"
    };

    /**
     * 该适配器是否已经调用过init方法
     */
    private static boolean initStarted = false;

    /**
     * 适配器初始化入口，各渠道在该方法中初始化自己的sdk
     * 该方法全局运行一次
     *
     * @param platform       平台配置
     * @param extParams      其他参数
     */
    @Override
    public void init(final ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // Requires a platform whose check passes. A null or failing platform leaves initStarted
        // false, so a later call can try again.
        if(!initStarted && platform != null && platform.check()) {
            Thread initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepared before the SDK init so any Handler created on this thread has a
                    // looper. Looper.loop then runs the thread's message queue and blocks, keeping
                    // the thread alive.
                    Looper.prepare();

                    MBridgeConstans.DEBUG = ADJgSdk.getInstance().isDebug(); //是否debug调试模式
                    MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                    sdk.init(sdk.getMBConfigurationMap(platform.getAppId(), platform.getAppKey()), ADJgSdk.getInstance().getContext(),
                            new SDKInitStatusListener() {
                                @Override
                                public void onInitSuccess() {
                                    mintegralInitFinished = true;
                                    ADJgLogUtil.d("mintegraladapter init success");
                                }
                                @Override
                                public void onInitFail(String msg) {
                                    ADJgLogUtil.d("mintegraladapter init fail code: " + -1 + " msg: " + msg);
                                }
                            });
                    Looper.loop();
                }
            });
            initThread.start();
            // Set right after the thread starts, before the SDK reports back, so init is not
            // repeated even if onInitFail follows.
            initStarted = true;
        }

    }

    /**
     * @return true:表示已经调用过init方法 false:表示未调用过init方法
     */
    @Override
    public boolean inited() {
        // True once init has launched the SDK start, whether or not it succeeded;
        // mintegralInitFinished tells success.
        return initStarted;
    }


    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String mAdPosType) {
        // The string match is exact; for example, "flow" maps to the native loader.
        if ("splashad".equals(mAdPosType)) {
            return new SplashAdLoader();
        } else if("banner".equals(mAdPosType)) {
            return new BannerAdLoader();
        } else if("flow".equals(mAdPosType)) {
            return new NativeAdLoader();
        } else if("rewardvod".equals(mAdPosType)) {
            return new RewardVodAdLoader();
        } else if("interstitial".equals(mAdPosType)) {
            return new InterstitialAdLoader();
        }
        // Any other type, including null, gets no loader.
        return null;

    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(supportedSdkVersions);
    }

    @Override
    public String getAdapterVersion() {
        return "16.1.57.06232";
    }

    @Override
    public void setPersonalizedAdEnabled(boolean isPersonalizedAdEnabled) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        if(sdk != null) {
            // Turning personalization on sets do-not-track off, and turning it off sets
            // do-not-track on; nothing happens if the factory returns null.
            sdk.setDoNotTrackStatus(!isPersonalizedAdEnabled);
        }
    }
}
