/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/** A banner: the view itself; it reports exposure once it is on a window. */
public class UnifiedBannerView extends FrameLayout implements LADI {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener confirmListener;
    private boolean valid;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub serves a local view built from the slot id rather than requesting an ad from the
     * network as the real SDK does.
     */
    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                removeAllViews();
                AdStandIn.fill(UnifiedBannerView.this, "banner " + posId, new Runnable() {
                    @Override
                    public void run() {
                        DownloadConfirm.ask(getContext(), confirmListener, posId);
                        listener.onADClicked();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClosed();
                    }
                });
                valid = true;
                AdStandIn.whenShown(UnifiedBannerView.this, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
                listener.onADReceive();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
        removeAllViews();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public int getECPM() {
        return AdStandIn.price(posId);
    }

    /**
     * Win and loss results go only to AdStandIn.notice here, not to the ad server as in the real
     * SDK.
     */
    @Override
    public void sendWinNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "win " + new TreeMap<>(map));
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "loss " + new TreeMap<>(map));
    }
}
