/*
 * Registers the mintegral ad platform with the host ad SDK: init starts the MBridge SDK on a
 * background thread, getSuyiAdapterLoader maps ad-type strings to loader objects, and the other
 * methods report the supported SDK versions, the adapter version and a personalization switch.
 * Initialization state is held in static fields, so every instance of this class shares it.
 * mintegralInitFinished becomes true only in the MBridge success callback, while inited reports
 * only that the start was issued.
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

/**
 * 你可以通过该文档了解：
 * <ul>
 *     <li>初始化流程接入</li>
 *     <li>支持的资源位类型及加载器</li>
 *     <li>广告平台 SDK 支持的 版本</li>
 *     <li>当前适配器版本</li>
 * </ul>
 *
 * Adapter 初始化类
 * 指定广告类型对应的广告源加载类获取
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting {

    public static final String PLATFORM = "mintegral";

    /**
     * Set to true only from the MBridge success callback; it stays false after a failure, and
     * nothing in this class resets it.
     */
    public static boolean mintegralInitFinished;
    /**
     * Lets init launch the background start only once; it is set right after the thread is
     * launched, before MBridge reports success or failure.
     */
    private static boolean initStarted = false;
    private static final String[] supportedSdkVersions = new String[]{"3.6.8.10281"};

    @Override
    public void init(final ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams params) {
        // A null platform, or one whose check fails, leaves initStarted false, so a later call
        // with a valid platform can still start the SDK.
        if (!initStarted) {
            if (platform != null && platform.check()) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Gives this worker thread its own Looper before sdk.init runs, so code on
                        // this thread that needs a Looper finds one.
                        Looper.prepare();
                        // Copies the host SDK's debug flag into MBridge's global debug switch
                        // before the SDK is configured.
                        MBridgeConstans.DEBUG = ADJgSdk.getInstance().isDebug();
                        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                        sdk.init(sdk.getMBConfigurationMap(platform.getAppId(), platform.getAppKey()), ADJgSdk.getInstance().getContext(), new SDKInitStatusListener() {
                            @Override
                            public void onInitSuccess() {
                                mintegralInitFinished = true;
                                ADJgLogUtil.d("mintegraladapter init success");
                            }

                            @Override
                            public void onInitFail(String errorMsg) {
                                ADJgLogUtil.d("mintegraladapter init fail code: " + -1 + " msg: " + errorMsg);
                            }
                        });
                        // Runs the message loop, which blocks and keeps this thread alive until
                        // its Looper is quit.
                        Looper.loop();
                    }
                }).start();
                initStarted = true;
            }
        }
    }

    @Override
    public boolean inited() {
        // Reports that initialization was started, not that MBridge finished;
        // mintegralInitFinished tracks the latter.
        return initStarted;
    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        // Each call builds a new loader; for example "flow" yields a NativeAdLoader. Any other
        // type returns null, and so does null, because equals is called on the literal.
        if ("splashad".equals(adType)){
            return new SplashAdLoader();
        }
        if ("banner".equals(adType)){
            return new BannerAdLoader();
         }
        if ("flow".equals(adType)){
            return new NativeAdLoader();
         }
        if ("rewardvod".equals(adType)){
            return new RewardVodAdLoader();
        }
        if ("interstitial".equals(adType)){
            return new InterstitialAdLoader();
        }
        return null;
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(supportedSdkVersions);
    }

    @Override
    public String getAdapterVersion() {
        return "16.5.41" + ".11221";
    }


    /**
     * 设置是否开启个性化推荐
     * @param personalizedAdEnabled true:开启 false:不开启
     */
    @Override
    public void setPersonalizedAdEnabled(boolean personalizedAdEnabled) {
        // setDoNotTrackStatus takes the inverse of the flag, so enabling personalized ads passes
        // false and disabling passes true. If the factory returns no SDK instance, the call is
        // skipped.
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        if (sdk != null) {
            sdk.setDoNotTrackStatus(!personalizedAdEnabled);
        }
    }

}
