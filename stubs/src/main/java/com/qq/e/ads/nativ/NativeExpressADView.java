/* Stand-in for the GDT ad SDK (com.qq.e): plain code written from the adapter's calls, see README "Stand-ins". */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirm;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.TreeMap;

import standin.AdStandIn;

/** One template ad of the asked size: render fills it with plain content; exposure comes once it is on a window. */
public class NativeExpressADView extends FrameLayout implements LADI {
    private final String posId;
    private final int index;
    private final NativeExpressAD.NativeExpressADListener listener;
    /**
     * Every view reports pattern type 1 in this stub, whereas the SDK reports the type of the ad
     * that was actually served.
     */
    private final AdData boundData = new AdData(1);
    /**
     * No media callback is ever made on this listener here, unlike the SDK, which reports video
     * progress of video template ads through it.
     */
    private NativeExpressMediaListener mediaListener;
    private DownloadConfirmListener confirmListener;
    private boolean valid = true;

    public NativeExpressADView(Context context, String posId, int index, ADSize adSize,
                               NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.index = index;
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(px(adSize.getWidth()), px(adSize.getHeight())));
    }

    /** An ADSize is in dp; FULL_WIDTH and AUTO_HEIGHT stand as they are. */
    private int px(int dp) {
        return dp > 0 ? Math.round(dp * getResources().getDisplayMetrics().density) : dp;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void render() {
        if (!valid) {
            listener.onRenderFail(this);
            return;
        }
        removeAllViews();
        AdStandIn.fill(this, "title " + posId + " #" + index, new Runnable() {
            @Override
            public void run() {
                DownloadConfirm.ask(getContext(), confirmListener, posId);
                listener.onADClicked(NativeExpressADView.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed(NativeExpressADView.this);
            }
        });
        listener.onRenderSuccess(this);
        AdStandIn.whenShown(this, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure(NativeExpressADView.this);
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

    @Override
    public int getECPM() {
        // The price is derived from the slot id in this stub rather than being the bid the SDK
        // receives for the served ad.
        return AdStandIn.price(posId);
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "win " + new TreeMap<>(map));
    }

    @Override
    public void sendLossNotification(Map<String, Object> map) {
        AdStandIn.notice(posId, "loss " + new TreeMap<>(map));
    }
}
