/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded native express (template)
 * ad, not a video. Its view takes the requested size; render reports exposure.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tianmu.ad.entity.AdSize;
import com.tianmu.ad.listener.AdInfoListener;
import com.tianmu.ad.listener.VideoListener;
import com.tianmu.ad.model.INativeAd;
import com.tianmu.c.b.b.b;

public class NativeExpressAdInfo extends b implements INativeAd {

    private final AdSize size;
    private VideoListener videoListener;

    public NativeExpressAdInfo(Context context, String slotId, AdSize size, AdInfoListener listener) {
        super(context, slotId, listener);
        this.size = size;
    }

    public boolean isVideo() {
        return false;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public View getNativeExpressAdView() {
        View view = view();
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        }
        return view;
    }

    public void render() {
        expose();
    }
}
