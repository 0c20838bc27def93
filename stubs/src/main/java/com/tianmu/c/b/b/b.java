/*
 * Stand-in for the Tianmu ad SDK (an ad service, not rebuilt): the base of its ad infos, under the
 * SDK's own (obfuscated) name that the adapter uses. An ad's price is the trailing digits after the
 * last '_' of its slot id, in cents (else 0); the win or loss notice it gets is kept on it. It shows
 * as a plain view: a click on it reports a click, its close word reports a close. The last ad
 * issued for each slot id can be looked up, so a host can read the notices.
 */
package com.tianmu.c.b.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tianmu.ad.base.IBidding;
import com.tianmu.ad.listener.AdInfoListener;

import java.util.HashMap;
import java.util.Map;
import standin.AdStandIn;

public class b implements IBidding {

    private static final Map<String, b> LAST_ISSUED = new HashMap<>();

    protected final Context context;
    protected final String slotId;
    protected final AdInfoListener listener;
    private View view;
    private Dialog dialog;
    private boolean released;
    private boolean won;
    private int lossPrice = -1;
    private int lossReason = -1;

    public b(Context context, String slotId, AdInfoListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
        LAST_ISSUED.put(slotId, this);
    }

    public static b lastIssued(String slotId) {
        return LAST_ISSUED.get(slotId);
    }

    public String getTitle() {
        return "title " + slotId;
    }

    public int getBidPrice() {
        return AdStandIn.price(slotId);
    }

    public boolean isAvailable() {
        return !released;
    }

    public void release() {
        released = true;
    }

    @Override
    public void sendWin() {
        won = true;
    }

    @Override
    public void sendLossNotice(int priceCent, int reason) {
        lossPrice = priceCent;
        lossReason = reason;
    }

    public boolean isWon() {
        return won;
    }

    public int getLossPrice() {
        return lossPrice;
    }

    public int getLossReason() {
        return lossReason;
    }

    /** The ad's view, built once: its title on a light ground, then the close word. */
    protected View view() {
        if (view == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setBackgroundColor(Color.LTGRAY);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setText(getTitle());
            layout.addView(title);
            TextView close = new TextView(context);
            close.setTextColor(Color.BLACK);
            close.setText("关闭");
            close.setOnClickListener(v -> close());
            layout.addView(close);
            layout.setOnClickListener(v -> click());
            view = layout;
        }
        return view;
    }

    /** Shows the view in a dialog over the given screen, then reports exposure. */
    protected void showDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(view());
        dialog.show();
        expose();
    }

    protected void click() {
        if (!released) {
            listener.onAdClick(this);
        }
    }

    protected void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (!released) {
            listener.onAdClose(this);
        }
    }

    protected void expose() {
        if (!released) {
            listener.onAdExpose(this);
        }
    }
}
