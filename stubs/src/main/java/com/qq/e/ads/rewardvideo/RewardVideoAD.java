/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.BiddingAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * A reward video: shown as a plain view over the activity's content; after it is shown it plays
 * to the end and gives its reward (with the verification options' user id and custom data).
 */
public class RewardVideoAD extends BiddingAd {
    private final Context context;
    private final RewardVideoADListener listener;
    private DownloadConfirmListener confirmListener;
    private ServerSideVerificationOptions options;
    private boolean valid;

    /**
     * The volumeOn flag is ignored in this stub, whereas the SDK uses it to decide whether the
     * video starts with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.isEmpty(posId)) {
                    listener.onError(new AdError(AdStandIn.NO_SLOT, AdStandIn.NO_SLOT_MSG));
                    return;
                }
                valid = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        if (!valid || !(context instanceof Activity)) {
            return;
        }
        AdStandIn.overlay((Activity) context, "reward video " + posId, new Runnable() {
            @Override
            public void run() {
                DownloadConfirm.ask(context, confirmListener, posId);
                listener.onADClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
        listener.onADShow();
        // No video plays here, and the reward and completion follow straight after exposure,
        // whereas the SDK gives the reward only once the viewing condition has been met.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExpose();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId);
                if (options != null) {
                    reward.put("userId", options.getUserId());
                    reward.put("customData", options.getCustomData());
                }
                listener.onReward(reward);
                listener.onVideoComplete();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }
}
