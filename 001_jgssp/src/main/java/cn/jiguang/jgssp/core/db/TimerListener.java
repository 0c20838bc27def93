/*
 * One-shot main-thread timer. start posts a Runnable after delayMillis, which calls the callback
 * once unless cancel runs first.
 */
package cn.jiguang.jgssp.core.db;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的一次性定时器，到时回调 {@link FinishCallback}
 */
public class TimerListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;
    private FinishCallback callback;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            // Taking and clearing callback before calling it makes the finish fire at most once,
            // even if a second start posts the Runnable again.
            FinishCallback current = callback;
            callback = null;
            if (current != null) {
                current.onFinish();
            }
        }
    };

    public TimerListener(long delayMillis, FinishCallback callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    public void start() {
        handler.postDelayed(finish, delayMillis);
    }

    public void cancel() {
        callback = null;
        handler.removeCallbacks(finish);
    }

    public interface FinishCallback {
        void onFinish();
    }
}
