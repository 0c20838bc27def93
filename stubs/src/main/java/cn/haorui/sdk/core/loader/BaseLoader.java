/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * What every loader shares: a load answers later on the main looper, with the listener's error
 * for an empty slot id and with the loaded ad(s) otherwise; destroy drops an answer not yet given.
 */
package cn.haorui.sdk.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class BaseLoader {
    protected final Context context;
    protected final String slotId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected int width;
    protected int height;
    private final AdListener listener;

    protected BaseLoader(Context context, String slotId, AdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdError();
            } else {
                deliver();
            }
        });
    }

    /** Hands the loaded ad(s) to the listener: loaded, then ready. */
    protected abstract void deliver();

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
