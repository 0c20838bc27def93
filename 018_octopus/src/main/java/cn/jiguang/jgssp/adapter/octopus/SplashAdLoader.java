/*
 * Wraps the Octopus SplashAd: the load callback reports success with the ad's price, and showAd
 * renders it into the given container. Countdown ticks in milliseconds are collapsed into whole
 * seconds, so callTick fires once per distinct second value. Bidding results go to BiddingNotifier
 * and release destroys the ad.
 */
package cn.jiguang.jgssp.adapter.octopus;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.octopus.bidding.BiddingNotifier;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader extends ADSplashLoader {

    private SplashAd splashAd;
    /**
     * Seconds already passed to callTick. The list is created on the first tick and never cleared
     * in this class, so a repeated second value is not reported again.
     */
    private List<Long> tickedSeconds;
    private long remainingMillis;

    @Override
    public void adapterLoadAd(Context context, String platformPosId, final ADExtraData extraData) {

        splashAd = new SplashAd(context, platformPosId, new SplashAdListener() {
            @Override
            public void onAdLoaded() {

                if (splashAd != null) {
                    callSuccess(splashAd.getPrice());
                }
            }

            @Override
            public void onAdCacheLoaded(boolean b) {

            }

            @Override
            public void onAdShown() {

                callExpose();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                callFailed(i, "没有广告填充，详情请查询错误码");
            }

            @Override
            public void onAdClosed() {

                callClose();
            }

            @Override
            public void onAdClicked() {

                callClick();
            }

            @Override
            public void onAdTick(long l) {
                remainingMillis = l;
                // Rounds to the nearest second: 4600 ms gives 4.6 and rounds to 5, while 4400 ms
                // gives 4. Math.round on a float returns an int, which widens to long.
                long oldSeconds = Math.round(remainingMillis / 1000f);
                if (tickedSeconds == null) {
                    tickedSeconds = new ArrayList<>();
                }
                // The long is boxed to Long both here and in add, so contains compares matching
                // types. Ticks of 5000 and 4800 ms both map to 5, and only the first calls
                // callTick.
                if (!tickedSeconds.contains(oldSeconds)) {
                    callTick(oldSeconds);
                    tickedSeconds.add(oldSeconds);
                }
            }
        });
        splashAd.openAdInNativeBrowser(true);
        splashAd.loadAd();
    }

    @Override
    public void adapterShow(ViewGroup container) {

        if (container == null || splashAd == null) {
            return;
        }
        splashAd.showAd(container);
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> prices) {
        if(splashAd == null){
            return;
        }

        // status 10009 reports the winning price, any other status a loss
        if(status == 10009){
            BiddingNotifier.reportWinPrice(splashAd,prices);
        }else{
            BiddingNotifier.reportLossPrice(splashAd,status,prices);
        }
    }

    @Override
    public void adapterRelease() {
        if (splashAd == null)  return;
        splashAd.destroy();
    }

}
