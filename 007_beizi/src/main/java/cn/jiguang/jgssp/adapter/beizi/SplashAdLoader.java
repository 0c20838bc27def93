/*
 * Loads and shows a BeiZi splash ad through the ADSplashLoader lifecycle and reports its bidding
 * outcome. adapterLoadAd builds the SplashAd with a listener and a 5000 timeout, converts the
 * requested pixel size to dp and starts loading. The listener turns BeiZi events into success with
 * the ad's ECPM, expose, click, close, failure and countdown ticks. adapterShow and
 * adapterBiddingResult both depend on splashAd from a prior load; the bidding result wraps that
 * same ad in a SplashAdBidder for BidResultReporter.
 */
package cn.jiguang.jgssp.adapter.beizi;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.beizi.bid.impl.SplashAdBidder;
import cn.jiguang.jgssp.adapter.beizi.bidding.BidResultReporter;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader extends ADSplashLoader {
    private SplashAd splashAd;
    /**
     * Rounded seconds already passed to callTick, so each countdown second is reported at most
     * once.
     */
    private List<Long> tickSeconds;
    private long remainingMillis;
    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        splashAd = new SplashAd(context, null, posId, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Without splashAd no price can be read, so the load is reported as a close
                // instead of a success.
                if (splashAd != null) {
                    callSuccess(splashAd.getECPM());
                } else {
                    onAdClosed();
                }
            }

            @Override
            public void onAdShown() {
                callExpose();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callFailed(errorCode, "没有广告填充，详情请查询错误码");
            }

            @Override
            public void onAdClosed() {
                callClose();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Rounds to the nearest second: 4600 ms gives 5 and 4400 ms gives 4, so several
                // ticks inside one rounded second produce a single callTick.
                long timeLeft = Math.round(remainingMillis / 1000f);
                if (tickSeconds == null) {
                    tickSeconds = new ArrayList<>();
                }
                if (!tickSeconds.contains(timeLeft)) {
                    callTick(timeLeft);
                    tickSeconds.add(timeLeft);
                }
            }

            @Override
            public void onAdClicked() {
                callClick();
            }
        }, 5000);

        // The width and height reported in the log lines are px; BeiZi is given dp values.
        int targetWidth= ADJgDisplayUtil.px2dp(adExtraData.getAdWidth());
        int targetHeight= ADJgDisplayUtil.px2dp(adExtraData.getAdHeight());

        ADJgLogUtil.d("beizi splash width px : " + adExtraData.getAdWidth() + ", height px : " + adExtraData.getAdHeight());
        ADJgLogUtil.d("beizi splash width dp : " + targetWidth + ", height dp : " + targetHeight);
        splashAd.loadAd(targetWidth, targetHeight);
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // Showing does nothing without a container or a loaded ad.
        if (container != null && splashAd != null) {
            splashAd.show(container);
        }
    }

    @Override
    public void adapterRelease() {

    }

    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
        // With no ad there is nothing to notify, so no win or loss is sent.
        if (splashAd == null) {
            return;
        }

        SplashAdBidder adBidder = new SplashAdBidder(splashAd);
        // Only the code 10009 counts as a win; any other value is passed on as the loss reason.
        if (code == 10009) {
            BidResultReporter.notifyWin(adBidder, prices);
        } else {
            BidResultReporter.notifyLoss(adBidder, code, prices);
        }
    }
}
