package cn.jiguang.jgssp.adapter.coretest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADBannerLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main looper: a pos id starting with "fail" fails, any other succeeds.
 */
public class BannerAdLoader extends ADBannerLoader {
    /**
     * Platform pos ids of every load asked of this platform.
     */
    public static final List<String> LOADS = new ArrayList<>();

    @Override
    public void adapterLoadAd(Context context, final String platformPosId, ADExtraData extraData) {
        LOADS.add(platformPosId);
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
}
