/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api.RewardVideoAd): load answers on the main
 * looper (an empty slot id gives onAdFailed, otherwise onAdLoaded and onVideoDownloadSuccess); show
 * puts a plain view over the activity it was made with and reports the show, the play's end and
 * the reward; a click on it reports a click; its close control reports close. Win/loss notices go
 * to StandIn.notices.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd extends StandInAd {

    public interface RewardVideoAdListener {
        default void onAdShow() {
        }

        default void onAdClick() {
        }

        default void onAdClose(float playScale) {
        }

        default void onAdFailed(String reason) {
        }

        default void onAdLoaded() {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void playCompletion() {
        }

        default void onAdSkip(float playScale) {
        }

        default void onRewardVerify(boolean verify, Map<String, Object> extra) {
        }

        default void onRewardVerify(boolean verify) {
        }
    }

    private final Context context;
    private final RewardVideoAdListener listener;
    private String userId;
    private String extraInfo;
    private boolean ready;
    private View view;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.isEmpty(slotId)) {
                    listener.onAdFailed(StandIn.NO_AD_MSG);
                } else {
                    ready = true;
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        view = StandIn.adView(context, "title " + slotId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, "close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandIn.remove(view);
                // The play scale is always 1 in this stub, while the real SDK passes how much of
                // the video was played.
                listener.onAdClose(1f);
            }
        });
        StandIn.showOver(context, view);
        // The real SDK reports play completion and the reward only after the video has played, but
        // this stub reports show, completion and a verified reward together on the next
        // main-looper turn.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.playCompletion();
                Map<String, Object> extra = new HashMap<>();
                extra.put("userId", userId);
                extra.put("extra", extraInfo);
                listener.onRewardVerify(true, extra);
            }
        });
    }
}
