/*
 * Base class that a downstream ad SDK adapter extends to plug into the host SDK. The subclass
 * overrides the open hooks: its own init, the bidding flags, the parallel flag, the version and
 * the personalized-ad switch. The final methods turn those hooks into the contract the host calls.
 * The host calls init(platform, extParams), which takes the global context and config from ADJgSdk
 * and passes them, with the platform's app id and key, to the subclass init. The subclass must
 * then call callInitSuccess or callInitFailed, the only places the initialized flag changes, and
 * inited() reports that flag.
 */
package cn.jiguang.jgssp.ad.adapter;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.bid.ADSuyiBidType;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelType;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：下游SDK初始化开发者使用的基类
 */
public class ADBaseIniter implements ADSuyiAdapterIniter,
        ADSuyiAdapterSetting, ADSuyiBidType, ADSuyiParallelType {

    private static final String[] sdkVersions = {
    };

    /**
     * Starts false and changes only in callInitSuccess and callInitFailed, so inited() stays false
     * until the subclass reports success.
     */
    private boolean initialized;

    //////////////// 下游SDK开发者需要处理的方法 begin ////////////////

    public void init(Context context, String appId, String appKey, ADJgInitConfig config) {
        //下游SDK开发者初始化方法，需要触发callInitFailed或者callInitSuccess
    }

    public boolean isClientBid() {
        return false;
    }

    public boolean isServerBid() {
        return false;
    }

    /**
     * Defaults to parallel loading, so getParallelType returns 1 unless a subclass overrides this
     * to return false.
     */
    public boolean isParallelLoad() {
        return true;
    }

    @Override
    public String getAdapterVersion() {
        return null;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        //下游SDK开发者设置是否允许个性化广告
    }

    /**
     * 按广告类型找到本适配器包里的加载器，如 banner 对应 BannerAdLoader；没有时为 null
     */
    @Override
    public final ADSuyiAdapterLoader getSuyiAdapterLoader(String loaderName) {
        String[] types = {"splashad", "Splash", "banner", "Banner", "flow", "Native", "rewardvod", "RewardVod", "interstitial", "Interstitial", "suspend", "Suspend"};
        for (int i = 0; i < types.length; i += 2) {
            if (types[i].equals(loaderName)) {
                try {
                    return (ADSuyiAdapterLoader) Class.forName(getClass().getPackage().getName() + "." + types[i + 1] + "AdLoader").newInstance();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    //////////////// 下游SDK开发者需要处理的方法 end ////////////////

    //////////////// 下游SDK生命周期调用的方法 begin ////////////////
    @Override
    public final void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        //如果平台参数不对或者已经初始化成功，不需要二次初始化
        if (initialized || platform == null || !platform.check()) {
            // A successful adapter is never initialized twice. After callInitFailed the flag is
            // false again, so a later call retries. A null platform, or one whose check() fails,
            // never reaches the subclass init.
            return;
        }

        //获取全局库配置参数
        ADJgInitConfig initConfig = ADJgSdk.getInstance().getConfig();

        //获取全局库上下文
        Context context = ADJgSdk.getInstance().getContext();

        String appId = platform.getAppId();
        String appKey = platform.getAppKey();

        // Hands off to the overridable init. Nothing here marks success; the subclass must call
        // back with callInitSuccess or callInitFailed.
        init(context, appId, appKey, initConfig);
    }

    @Override
    public final boolean inited() {
        return initialized;
    }

    /**
     * 状态码：
     * 1 客户端竞价
     * 2 服务端竞价
     * 0 不竞价
     *
     * @return int
     */
    @Override
    public final int getBidType() {
        int type;
        // Client bidding takes priority: if both isClientBid and isServerBid return true the
        // result is 1, not 2.
        if (isClientBid()) {
            type = 1;
        } else if (isServerBid()) {
            type = 2;
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public final int getParallelType() {
        int type;
        // Maps the boolean hook to 1 for parallel and 0 for not.
        if (isParallelLoad()) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    //////////////// 下游SDK生命周期调用的方法 end ////////////////

    //////////////// 下游SDK生命周期回调 begin ////////////////
    //初始化失败
    public final void callInitFailed() {
        initialized = false;
    }

    //初始化成功
    public final void callInitSuccess() {
        initialized = true;
    }
    //////////////// 下游SDK生命周期回调 end ////////////////


    @Override
    public final List<String> getSupportADSuyiSdkVersions() {
        // Returns a fixed-size list view backed by the static array.
        return Arrays.asList(sdkVersions);
    }
}
