// Stand-in for the ks ad SDK (com.kwad.sdk.*): a self-rendered ad whose texts come from its slot id.
// Registering views makes them report clicks, and reports the ad's exposure once.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class StandInNativeAd extends StandInAd implements KsNativeAd {
    private KsAppDownloadListener downloadListener;
    private VideoPlayListener videoPlayListener;

    StandInNativeAd(long slotId) {
        super(slotId);
    }

    @Override
    public String getProductName() {
        return "product " + slotId;
    }

    @Override
    public String getAppName() {
        return "app " + slotId;
    }

    @Override
    public String getAdDescription() {
        return "desc " + slotId;
    }

    @Override
    public String getActionDescription() {
        return "action " + slotId;
    }

    @Override
    public String getCorporationName() {
        return "corporation " + slotId;
    }

    @Override
    public String getAppVersion() {
        // Null here, like the URLs below and the video cover; the SDK takes these from the served
        // ad.
        return null;
    }

    @Override
    public String getPermissionInfoUrl() {
        return null;
    }

    @Override
    public String getAppPrivacyUrl() {
        return null;
    }

    @Override
    public String getIntroductionInfoUrl() {
        return null;
    }

    @Override
    public String getAppIconUrl() {
        return null;
    }

    @Override
    public long getAppPackageSize() {
        return 0;
    }

    /** 2: opens a page (1 would be an app download). */
    @Override
    public int getInteractionType() {
        return 2;
    }

    /** 2: a picture (1 would be a video). */
    @Override
    public int getMaterialType() {
        return 2;
    }

    @Override
    public List<KsImage> getImageList() {
        return Collections.<KsImage>singletonList(new KsImage() {
            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public String getImageUrl() {
                // Not an address: text with the slot id, such as "image 90001500", where the SDK
                // gives the image's URL.
                return "image " + slotId;
            }
        });
    }

    @Override
    public KsImage getVideoCoverImage() {
        return null;
    }

    @Override
    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    @Override
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        // The config is ignored: a text view stands where the SDK gives a view that plays the ad's
        // video.
        return contentView(context, "video", null);
    }

    @Override
    public View getVideoView(Context context, boolean soundEnable) {
        return contentView(context, "video", null);
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
            AdInteractionListener listener) {
        register(container, clickViews.keySet(), listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        register(container, clickViews, listener);
    }

    private void register(ViewGroup container, Collection<View> clickViews, final AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        view = container;
        exposeOnce(() -> listener.onAdShow(this));
    }
}
