/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): what its ad requests share. A load
 * answers later on the main looper: an empty slot id with the error callback, otherwise with the
 * ads; nothing answers after release.
 */
package com.tianmu.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.AdInfoListener;

public abstract class BaseAd<L extends AdInfoListener> {

    protected final Context context;
    protected L listener;
    protected boolean mute;
    private boolean released;

    protected BaseAd(Context context) {
        this.context = context;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void release() {
        released = true;
    }

    protected void answer(final String slotId, final Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(new TianmuError(40001, "slot id is empty"));
            } else {
                deliver.run();
            }
        });
    }
}
