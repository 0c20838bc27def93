/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.pi.BiddingAd;
import com.qq.e.comm.util.AdError;


import standin.AdStandIn;

/**
 * A splash: fetchAdOnly loads, showAd shows it as AdStandIn.splash does, dismissed at the end.
 */
public class SplashAD extends BiddingAd {
    private final Context context;
    private final SplashADListener listener;
    private DownloadConfirmListener confirmListener;
    private ServerSideVerificationOptions options;
    private ADRewardListener rewardListener;
    private boolean valid;

    /**
     * The fetchDelay argument is ignored in this stub, whereas the SDK uses it as the longest time
     * it waits for the splash to be fetched.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setRewardListener(ADRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                valid = true;
                // The expiry is always thirty minutes from now here, whereas the SDK reports the
                // expiry time of the ad it actually loaded.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!valid || container == null) {
            return;
        }
        AdStandIn.splash(container, "splash " + posId, new Runnable() {
            @Override
            public void run() {
                DownloadConfirm.ask(context, confirmListener, posId);
                listener.onADClicked();
            }
        }, new AdStandIn.Ticker() {
            @Override
            public void onTick(long millisLeft) {
                listener.onADTick(millisLeft);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
        listener.onADPresent();
        listener.onADExposure();
    }

    public boolean isValid() {
        return valid;
    }
}
