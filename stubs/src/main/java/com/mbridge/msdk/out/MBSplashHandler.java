/*
 * Stand-in for the Mintegral (MBridge) ad SDK: splash ad. A preload answers later on the main
 * looper; show puts a plain view and a close view into the container.
 */
package com.mbridge.msdk.out;

import android.view.ViewGroup;

import com.mbridge.msdk.StandIn;

public class MBSplashHandler {

    private final MBridgeIds ids;
    private final String unitId;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds,
                           int orientation, int extra1, int extra2) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.unitId = unitId;
    }

    /**
     * Ignored in this stub, whereas the real SDK limits the splash load to this timeout.
     */
    public void setLoadTimeOut(int seconds) {
    }

    public void setOrientation(int orientation) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) {
                    return;
                }
                if (StandIn.isEmpty(unitId)) {
                    loadListener.onLoadFailed(ids, StandIn.UNIT_ID_EMPTY, 1);
                } else {
                    loadListener.onLoadSuccessed(ids, 1);
                }
            }
        });
    }

    /**
     * The token is ignored here, so a bid-token load is a plain preload; the real SDK loads the ad
     * the token names.
     */
    public void preLoadByToken(String token) {
        preLoad();
    }

    public void show(ViewGroup container) {
        StandIn.show(container, "title " + unitId, new Runnable() {
            @Override
            public void run() {
                if (showListener != null) {
                    showListener.onAdClicked(ids);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (showListener != null) {
                    showListener.onDismiss(ids, 1);
                }
            }
        });
        if (showListener != null) {
            showListener.onShowSuccessed(ids);
        }
    }

    public void show(ViewGroup container, String token) {
        show(container);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
