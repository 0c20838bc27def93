/*
 * Shows a cached interstitial ad in its own activity and passes show, click and close on to the
 * caller's listener. launch stores the ad and listener in InterstitialAdCache under the ad's hash
 * code and puts that key and the auto-close options in the Intent. onCreate reads them back and
 * shows the ad, and it finishes the activity if the ad has not shown within three seconds. When
 * enabled, a countdown close view is attached on show to a FrameLayout found by reflection. If no
 * layout is found, a click instead closes the ad when the activity resumes. onDestroy removes the
 * cache entries.
 */
package cn.jiguang.jgssp.adapter.ksad.autoclose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.widget.ADSSPAutoCloseView;
import cn.jiguang.jgssp.adapter.ksad.R;
import cn.jiguang.jgssp.adapter.ksad.support.FieldReflector;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsInterstitialActivity extends Activity {

    private KsInterstitialAd ad;
    private InterstitialListener listener;

    private boolean showAutoCloseView = false;
    private int autoCloseTime = 0;
    private int adKey;
    private ADSSPAutoCloseView autoCloseView;

    // Finishes the activity if the ad has not been shown within the timeout
    private boolean finishOnTimeout = true;

    /**
     * Set when no FrameLayout could be found for the close view. Together with clicked, it makes
     * onResume close the ad.
     */
    private boolean closeWithoutView = false;
    private boolean clicked = false;

    /**
     * Does nothing for a null ad. FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity
     * start this activity.
     */
    public static void launch(Context context, KsInterstitialAd ad, InterstitialListener listener,
            boolean showAutoCloseView, int autoCloseTime) {
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(context, KsInterstitialActivity.class);
        InterstitialAdCache.getInstance().putAd(ad.hashCode(), ad);
        InterstitialAdCache.getInstance().putListener(ad.hashCode(), listener);
        intent.putExtra("AD_KEY", ad.hashCode());
        intent.putExtra("IsShowAutoCloseView", showAutoCloseView);
        intent.putExtra("AutoCloseTime", autoCloseTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tries the longer field path first, then the shorter one. If both return null or an exception
     * is thrown, closeWithoutView is set, so after a click the ad ends in onResume instead of
     * through a countdown view.
     */
    private void attachCloseView(){
        try{
            FrameLayout frameLayout = FieldReflector.findFrameLayout(ad);
            if(frameLayout != null){
                ADJgLogUtil.d("快手插屏 mFrameLayout 方案1成功");
                addCloseView(frameLayout);
            }else{
                frameLayout = FieldReflector.findFrameLayoutFallback(ad);
                if(frameLayout != null){
                    ADJgLogUtil.d("快手插屏 mFrameLayout 方案2成功");
                    addCloseView(frameLayout);
                }else{
                    closeWithoutView = true;
                    ADJgLogUtil.d("快手插屏 mFrameLayout 获取失败，如触发点击将直接关闭广告");
                }
            }
        }catch (Exception e){
            closeWithoutView = true;
            ADJgLogUtil.d("快手插屏 反射异常 触发点击将直接关闭广告");
        }
    }

    /**
     * Places the countdown view centred at the bottom, 50 dp above the edge, inside the ad's
     * layout. Both the countdown ending and a skip end the ad through closeAd.
     */
    private void addCloseView(@Nullable ViewGroup adView){
        if(adView == null){
            return;
        }
        autoCloseView = new ADSSPAutoCloseView(adView.getContext(), autoCloseTime);
        autoCloseView.setAutoCloseListener(new ADSSPAutoCloseView.AutoCloseListener() {
            @Override
            public void onClose() {
                closeAd();
            }

            @Override
            public void onSkip() {
                closeAd();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        lp.bottomMargin = ADJgDisplayUtil.dp2px(50);
        adView.addView(autoCloseView, lp);
        autoCloseView.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_kuaishou_activity_interstitial);

        // A missing extra reads as key 0. putAd never stores key 0, so the lookup below returns
        // null and the activity finishes.
        adKey = getIntent().getIntExtra("AD_KEY", 0);
        showAutoCloseView = getIntent().getBooleanExtra("IsShowAutoCloseView", false);
        autoCloseTime = getIntent().getIntExtra("AutoCloseTime", 0);
        ad = InterstitialAdCache.getInstance().getAd(adKey);
        listener = InterstitialAdCache.getInstance().getListener(adKey);
        if (ad == null || listener == null) {
            finish();
            return;
        }
        // The ad is played in portrait with sound on.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                // 视频的方向，false：为竖版视频，true：为横版视频
                .showLandscape(false)
                // 设置视频播放时是否有声音，true 有声音；false 无声音
                .videoSoundEnable(true)
                .build();
        // onAdShow clears finishOnTimeout, so the delayed finish below does nothing. The close
        // view is attached only after the ad reports that it is showing.
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                finishOnTimeout = false;
                if (listener != null) {
                    listener.onAdShow();
                }
                if(showAutoCloseView){
                    attachCloseView();
                }

            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int errorType, int extraInfo) {
            }

            @Override
            public void onVideoPlayEnd() {
            }


            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onSkippedAd() {
            }

            // Only records the click here. When no close view could be attached, onResume acts on
            // this flag.
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                clicked = true;
            }

            // Routed through closeAd so the listener is told and the countdown is stopped.
            @Override
            public void onAdClosed() {
                closeAd();
            }
        });
        ad.showInterstitialAd(this, config);
        // If onAdShow has not cleared finishOnTimeout 3000 ms after the show request, the activity
        // finishes without calling any listener method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(finishOnTimeout){
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * Tells the listener the ad closed, stops the countdown, then finishes. It is reached from the
     * ad's own close callback, from the close view, and from onResume.
     */
    public void closeAd(){
        if(listener != null){
            listener.onAdClosed();
        }
        if(autoCloseView != null){
            autoCloseView.stop();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no close view could be attached, coming back to this activity after a click closes
        // the ad.
        if(closeWithoutView && clicked){
            closeAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An early finish in onCreate also reaches here, so the cache entries for this key are
        // removed in that case too.
        InterstitialAdCache.getInstance().removeAd(adKey);
        InterstitialAdCache.getInstance().removeListener(adKey);
    }
}
