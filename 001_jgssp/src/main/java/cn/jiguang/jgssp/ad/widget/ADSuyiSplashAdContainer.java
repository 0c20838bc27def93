/*
 * Hosts a splash ad with an optional SDK-drawn skip label driven by a one-second CountDownTimer.
 * Each tick updates the label and reports whole seconds to the splash listener. A label click and
 * the timer's finish both go through skip, which stops the timer and notifies the skip listener.
 * release stops the timer, drops both listeners and removes every child view.
 */
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.listener.ADSuyiSplashSkipListener;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

/**
 * 开屏广告容器，带 SDK 自己的跳过按钮与倒计时：倒计时每秒回调 onADTick，点击跳过或倒计时结束时跳过
 */
public class ADSuyiSplashAdContainer extends ADSuyiInterceptContainer {
    private ADJgSplashAdListener splashAdListener;
    private ADSuyiSplashSkipListener splashSkipListener;
    /**
     * Milliseconds, read only when startCountDown builds a timer, so a change does not affect a
     * timer that is already running.
     */
    private long countDownTime = 5000L;
    private TextView skipView;
    private CountDownTimer countDownTimer;

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }

    public void setSplashAdListener(ADJgSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public void setSplashSkipListener(ADSuyiSplashSkipListener splashSkipListener) {
        this.splashSkipListener = splashSkipListener;
    }

    /**
     * 倒计时时长，毫秒
     */
    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * 是否使用 SDK 的跳过按钮
     */
    public boolean isSetSkipView() {
        // The base answer is false; subclasses override it to allow the SDK skip label.
        return false;
    }

    public void addSkipView() {
        // The label is built once and reused; later calls only reattach it, so its text keeps
        // whatever the last tick set.
        if (skipView == null) {
            skipView = new TextView(getContext());
            skipView.setTextColor(Color.WHITE);
            skipView.setBackgroundColor(0x99000000);
            int padding = ADJgDisplayUtil.dp2px(6);
            skipView.setPadding(padding * 2, padding, padding * 2, padding);
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip();
                }
            });
            setSkipText(countDownTime);
        }
        // Detaching first lets addSkipView run again without adding a view that already has a
        // parent.
        ADJgViewUtil.removeSelfFromParent(skipView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, ADJgDisplayUtil.dp2px(20), ADJgDisplayUtil.dp2px(20), 0);
        addView(skipView, params);
        // Registers the label with the container as a view that responds to clicks.
        addResponseClickView(skipView);
    }

    public void removeCustomSkipView() {
        ADJgViewUtil.removeSelfFromParent(skipView);
    }

    public void setSkipText(long millisUntilFinished) {
        if (skipView != null) {
            // Rounds up to whole seconds: 4001 ms shows 5, 4000 ms shows 4, 0 ms shows 0.
            skipView.setText("跳过 " + (millisUntilFinished + 999) / 1000);
        }
    }

    public void startCountDown() {
        // Cancels any earlier timer, so a restart never leaves two timers ticking.
        stopCountDown();
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSkipText(millisUntilFinished);
                // Unlike the label, this rounds to the nearest second: at 4400 ms the label shows
                // 5 but the tick reports 4.
                if (splashAdListener != null) {
                    // whole seconds, as the adapters report their platforms' ticks
                    splashAdListener.onADTick(Math.round(millisUntilFinished / 1000f));
                }
            }

            @Override
            public void onFinish() {
                skip();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void skip() {
        // Stopping first keeps a click followed by the timer's finish from reporting skip twice.
        stopCountDown();
        if (splashSkipListener != null) {
            splashSkipListener.onAdSkip();
        }
    }

    public void release() {
        stopCountDown();
        // With the listeners nulled, a late click or timer callback reaches nobody.
        splashAdListener = null;
        splashSkipListener = null;
        removeAllViews();
    }
}
