package cn.jiguang.jgssp.adapter.coretest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;

/**
 * Answers on the main looper: a pos id starting with "fail" fails, any other succeeds. The SDK's skip view
 * may be used.
 */
public class SplashAdLoader extends ADSplashLoader {
    @Override
    public void adapterLoadAd(Context context, final String platformPosId, ADExtraData extraData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platformPosId.startsWith("fail")) {
                    callFailed(-1, "no fill");
                } else {
                    callSuccess();
                }
            }
        });
    }

    @Override
    public boolean isShowCustomSkip() {
        return true;
    }
}
