/*
 * Stand-in for the Mintegral (MBridge) ad SDK: banner view. A load answers later on the main
 * looper; on success it holds a plain view and a close view and reports its impression.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.StandIn;

public class MBBannerView extends FrameLayout {

    private MBridgeIds ids;
    private String unitId;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.unitId = unitId;
    }

    /**
     * Ignored, so this stub never refreshes, while the SDK reloads the banner at this interval.
     */
    public void setRefreshTime(int seconds) {
    }

    /**
     * Ignored: this stub always adds a close view, while the SDK shows its close button only when
     * allowed.
     */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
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
                removeAllViews();
                StandIn.show(MBBannerView.this, "title " + unitId, new Runnable() {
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
                            listener.onCloseBanner(ids);
                        }
                    }
                });
                listener.onLoadSuccessed(ids);
                if (listener != null) {
                    listener.onLogImpression(ids);
                }
            }
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
