package cn.jiguang.jgssp.adapter.coretest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADInterstitialLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pos id starting with "failnow" fails at once; the others are answered on the main looper: "fail"
 * fails, "silent" never answers, any other succeeds at the price after its last '_' (cents). Showing
 * reports exposure, then the user's close.
 */
public class InterstitialAdLoader extends ADInterstitialLoader {
    /**
     * Bid results received by every loader, as "posId:code".
     */
    public static final List<String> BID_RESULTS = new ArrayList<>();

    @Override
    public void adapterLoadAd(Context context, final String platformPosId, ADExtraData extraData) {
        if (platformPosId.startsWith("failnow")) {
            callFailed(-1, "no fill");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platformPosId.startsWith("fail")) {
                    callFailed(-1, "no fill");
                } else if (!platformPosId.startsWith("silent")) {
                    callSuccess(Integer.parseInt(platformPosId.substring(platformPosId.lastIndexOf('_') + 1)));
                }
            }
        });
    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        BID_RESULTS.add(getPosId() + ":" + code);
    }

    @Override
    public void adapterShow(Context context) {
        callExpose();
        callClose();
    }
}
