/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.pi.BiddingAd;
import com.qq.e.comm.util.AdError;


import standin.AdStandIn;

/**
 * A splash: fetchAdOnly loads, showAd puts a plain view into the container and counts down five
 * seconds (a tick each second) before it is dismissed; its "close" child skips at once.
 */
public class SplashAD extends BiddingAd {
    private static final int SECONDS = 5;

    private final Context context;
    private final SplashADListener listener;
    private DownloadConfirmListener confirmListener;
    private ServerSideVerificationOptions options;
    private ADRewardListener rewardListener;
    private boolean valid;
    private boolean dismissed;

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
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!valid || container == null) {
            return;
        }
        final View shown = AdStandIn.adView(container.getContext(), "splash " + posId, new Runnable() {
            @Override
            public void run() {
                DownloadConfirm.ask(context, confirmListener, posId);
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        container.addView(shown);
        listener.onADPresent();
        listener.onADExposure();
        AdStandIn.countdown(SECONDS, new AdStandIn.Ticker() {
            @Override
            public void onTick(long millisLeft) {
                if (!dismissed) {
                    listener.onADTick(millisLeft);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    public boolean isValid() {
        return valid;
    }
}
