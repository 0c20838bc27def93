/*
 * Stand-in for the Mintegral (MBridge) ad SDK: template native ad. A load answers later on the
 * main looper and fills the ad view with a plain view and a close view; the ad view reports its
 * impression when it first reaches a window.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.StandIn;

public class MBNativeAdvancedHandler {

    private final String unitId;
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private NativeAdvancedAdListener listener;
    private boolean loaded;
    private boolean exposed;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
        this.adView = new FrameLayout(activity);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (loaded && !exposed && listener != null) {
                    exposed = true;
                    listener.onLogImpression(ids);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Ignored: a close view is always added here, while the SDK shows its close button by this
     * state.
     */
    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int muteState) {
    }

    public void autoLoopPlay(int mode) {
    }

    /**
     * Ignored here, so the plain view keeps its own size instead of the size asked for.
     */
    public void setNativeViewSize(int width, int height) {
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    listener.onLoadFailed(ids, StandIn.UNIT_ID_EMPTY);
                    return;
                }
                adView.removeAllViews();
                StandIn.show(adView, "title " + unitId, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClick(ids);
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClose(ids);
                        }
                    }
                });
                loaded = true;
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public void loadByToken(String token) {
        load();
    }

    /**
     * No-ops in this stub, while the SDK pauses and resumes the ad's playback with these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        listener = null;
        adView.removeAllViews();
    }
}
