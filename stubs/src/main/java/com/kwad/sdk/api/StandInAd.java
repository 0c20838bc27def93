// Stand-in for the ks ad SDK (com.kwad.sdk.*): the common part of the ad objects the stand-in load
// manager hands out. Not an SDK type. Price: ks slot ids are numbers (they hold no "_"), so the price
// is the slot id's last four digits, in cents (slot 90001500 gives 1500). Bid win and loss notices
// are kept on the ad (no network); the view an ad shows is kept too, so a host can click it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;

public abstract class StandInAd {
    private static final Map<Long, StandInAd> LAST_LOADED = new HashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());
    final long slotId;
    private final int ecpm;
    private long bidEcpm = -1;
    private int lossStatus = -1;
    private AdExposureFailedReason lossReason;
    boolean shown;
    View view;
    View closeView;

    StandInAd(long slotId) {
        this.slotId = slotId;
        this.ecpm = (int) (slotId % 10000);
        LAST_LOADED.put(slotId, this);
    }

    /** The ad last handed out for this slot id, or null. */
    public static StandInAd lastLoaded(long slotId) {
        return LAST_LOADED.get(slotId);
    }

    public int getECPM() {
        return ecpm;
    }

    /** Win notice: the price the host settled at. */
    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    /** Win notice with the ad's own price first. */
    public void setBidEcpm(long ecpm, long bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    /** Loss notice: status and, for a lost bid, the winning price. */
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        this.lossStatus = status;
        this.lossReason = reason;
    }

    /** The win notice's price, or -1 when none came. */
    public long getBidEcpm() {
        return bidEcpm;
    }

    /** The loss notice's status, or -1 when none came. */
    public int getLossStatus() {
        return lossStatus;
    }

    public AdExposureFailedReason getLossReason() {
        return lossReason;
    }

    /** The view the ad shows (null before it is shown) and its close or skip control. */
    public View getView() {
        return view;
    }

    public View getCloseView() {
        return closeView;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** A plain text view standing for the ad's content; a click on it is the ad's click. */
    TextView contentView(Context context, String text, View.OnClickListener onClick) {
        TextView content = new TextView(context);
        content.setText(text + " " + slotId);
        content.setTextColor(Color.BLACK);
        content.setBackgroundColor(Color.LTGRAY);
        content.setGravity(Gravity.CENTER);
        if (onClick != null) {
            content.setOnClickListener(onClick);
        }
        return content;
    }

    /** A full-screen page: the content and, at its top end, a close (or skip) button. */
    FrameLayout page(Context context, String text, View.OnClickListener onClick, String closeText,
            View.OnClickListener onClose) {
        FrameLayout page = new FrameLayout(context);
        page.setOnClickListener(onClick);
        page.addView(contentView(context, text, null), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(onClose);
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view = page;
        closeView = close;
        return page;
    }

    /**
     * Puts a full-screen page over the activity, once; its close button takes it off again before
     * onClose runs. False when the ad was shown before.
     */
    boolean showOver(Activity activity, String text, View.OnClickListener onClick, Runnable onClose) {
        if (shown) {
            return false;
        }
        shown = true;
        activity.addContentView(page(activity, text, onClick, "close", v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            onClose.run();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    /** Reports the exposure later on the main looper, the first time only. */
    void exposeOnce(Runnable report) {
        if (!shown) {
            shown = true;
            handler.post(report);
        }
    }
}
