/*
 * Close button for an ad that shows a text label and a ring countdown. A user tap is reported as
 * onClose and countdown expiry as onSkip, both through AutoCloseListener. The constructor decides
 * whether the countdown is enabled and how long it runs, then inflates the layout and builds the
 * timer. The owner calls start to run the timer and ring together and stop to halt them. Detaching
 * from the window stops both and drops the timer and listener.
 */
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.R;
import cn.jiguang.jgssp.biz.widget.RingCountDownView;

public class ADSSPAutoCloseView extends FrameLayout {

    /**
     * 文字显示
     */
    private TextView closeText;
    /**
     * 倒计时控件
     */
    private RingCountDownView ringCountDownView;
    /**
     * 布局view
     */
    private View closeView;
    /**
     * 控件的回调
     */
    private AutoCloseListener autoCloseListener;
    /**
     * 倒计时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 倒计时的时间 秒
     */
    private int countDownSeconds;
    /**
     * 是否启用倒计时
     */
    private boolean countDownEnabled;

    /**
     * A value of 0 disables the countdown. Any other value below 3, negatives included, is raised
     * to 3, and one second is then added: 5 becomes 6, 1 becomes 4, and 0 becomes 1, which is
     * never used.
     */
    public ADSSPAutoCloseView(@NonNull Context context, int second) {
        super(context);
        if (second == 0) {
            countDownEnabled = false;
        } else {
            countDownEnabled = true;
            if (second < 3) {
                second = 3;
            }
        }
        countDownSeconds = second + 1;
        initView();
        initCountDownTimer();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        closeView = inflater.inflate(R.layout.adsuyi_auto_close_view, this, true);
        closeText = closeView.findViewById(R.id.adsuyi_tv_auto_close_text);
        ringCountDownView = closeView.findViewById(R.id.adsuyi_rcd_ring_bg);
        // The ring and label start from the padded value, so a request for 5 seconds first shows
        // 6S.
        if (countDownEnabled) {
            ringCountDownView.setCountdownTime(countDownSeconds);
            closeText.setText("点击关闭广告 " + countDownSeconds + "S");
        } else {
            closeText.setText("点击关闭广告");
        }
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoCloseListener != null) {
                    autoCloseListener.onClose();
                }
            }
        });
    }

    private void initCountDownTimer() {
        if (!countDownEnabled) return;
        // Runs for countDownSeconds × 1000 ms with one-second ticks. Each tick shows the remaining
        // milliseconds cut down to whole seconds by integer division.
        countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (closeText != null) {
                    closeText.setText("点击关闭广告 " + (int) (millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {
                if (autoCloseListener != null) {
                    autoCloseListener.onSkip();
                }
            }
        };
    }

    public void setAutoCloseListener(AutoCloseListener autoCloseListener) {
        this.autoCloseListener = autoCloseListener;
    }

    public void start() {
        //启用倒计数，且不为空时，开始倒计数
        if (countDownEnabled && countDownTimer != null) {
            // Cancelling before starting means a second call to start begins the countdown again
            // from its full length.
            countDownTimer.cancel();
            countDownTimer.start();
        }
        //启用倒计数且，倒计数view不为空时，开始倒计时动画
        if (countDownEnabled && ringCountDownView != null) {
            ringCountDownView.startCountdown();
        }
    }

    public void stop() {
        if (countDownEnabled && countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownEnabled && ringCountDownView != null) {
            ringCountDownView.stopCountdown();
        }
    }

    /**
     * Afterwards start skips the timer because it is null, though the ring can still be started,
     * and neither a tap nor expiry reaches a listener.
     */
    public void release() {
        stop();
        countDownTimer = null;
        autoCloseListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public interface AutoCloseListener {
        /**
         * 倒计时完毕触发
         */
        void onSkip();

        /**
         * 用户手动点击关闭
         */
        void onClose();
    }
}
