/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): a loaded self-render native ad, not
 * a video and with no app to download. The app lays out its texts and image; registering its
 * views reports exposure, and clicks on them report clicks; the close view reports a close.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tianmu.ad.listener.AdInfoListener;
import com.tianmu.ad.listener.VideoListener;
import com.tianmu.ad.model.INativeAd;
import com.tianmu.c.b.b.b;

import java.util.Collections;
import java.util.List;

public class NativeAdInfo extends b implements INativeAd {

    private VideoListener videoListener;

    public NativeAdInfo(Context context, String slotId, AdInfoListener listener) {
        super(context, slotId, listener);
    }

    public String getDesc() {
        return "desc " + slotId;
    }

    public String getImageUrl() {
        return "image " + slotId;
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(getImageUrl());
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public boolean isVideo() {
        return false;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** No media view: the ad is not a video. */
    public View getMediaView(ViewGroup parent) {
        return null;
    }

    public void registerCloseView(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(v -> close());
        }
    }

    public void registerView(ViewGroup container, View... clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> click());
        }
        expose();
    }
}
