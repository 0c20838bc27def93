/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.BiddingAd;
import com.qq.e.comm.util.AdError;


import standin.AdStandIn;

/** An interstitial: shown as a plain view over the activity's content. */
public class UnifiedInterstitialAD extends BiddingAd {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private DownloadConfirmListener confirmListener;
    /**
     * The video option is stored but never read in this stub, whereas the SDK applies it to how
     * the interstitial's video plays.
     */
    private VideoOption videoOption;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // An empty slot id is the only failure this stub can report, and nothing is
                // fetched, whereas the SDK requests the ad from its server.
                if (AdStandIn.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                valid = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        if (!valid) {
            return;
        }
        AdStandIn.overlay(activity, "interstitial " + posId, new Runnable() {
            @Override
            public void run() {
                DownloadConfirm.ask(activity, confirmListener, posId);
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
        listener.onRenderSuccess();
        listener.onADOpened();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }
}
