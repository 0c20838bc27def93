/*
 * Stand-in for the huiying (cn.haorui) ad SDK, written from the adapter's calls; not the real SDK.
 * What every loaded ad shares: its slot id, its price (the digits after the slot id's last '_',
 * in cents, else 0), the win/loss notices it was sent (kept here, no network), and its plain view:
 * the title, which reports a click, and a close button, which reports a close.
 */
package cn.haorui.sdk.core.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.haorui.sdk.core.loader.AdListener;
import cn.haorui.sdk.core.loader.InteractionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.AdStandIn;

public class BaseAd implements IAd {
    protected final String slotId;
    private final AdListener listener;
    private final AdData data;
    private InteractionListener interactionListener;
    private int width;
    private int height;
    private final List<Map<String, Object>> winNotices = new ArrayList<>();
    private final List<Map<String, Object>> lossNotices = new ArrayList<>();

    public BaseAd(String slotId, AdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
        this.data = new AdData(String.valueOf(price(slotId)));
    }

    static int price(String slotId) {
        return AdStandIn.price(slotId);
    }

    public String getTitle() {
        return "title " + slotId;
    }

    public String getDesc() {
        return "desc " + slotId;
    }

    @Override
    public AdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public boolean isAdValid() {
        return true;
    }

    /** The size the loader asked for; a side that is not positive fills or wraps. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void sendWinNotification(Map<String, Object> params) {
        winNotices.add(params);
    }

    @Override
    public void sendLossNotification(Map<String, Object> params) {
        lossNotices.add(params);
    }

    public List<Map<String, Object>> getWinNotices() {
        return winNotices;
    }

    public List<Map<String, Object>> getLossNotices() {
        return lossNotices;
    }

    protected AdListener getListener() {
        return listener;
    }

    protected void click() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    /** Adds the ad's view to the container; a close takes it out again and then runs onClose. */
    protected View render(final ViewGroup container, final Runnable onClick, final Runnable onClose) {
        Context context = container.getContext();
        final LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setOnClickListener(v -> onClick.run());
        Button close = new Button(context);
        close.setText("close");
        close.setOnClickListener(v -> {
            container.removeView(view);
            onClose.run();
        });
        view.addView(title);
        view.addView(close);
        container.addView(view, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the ad in a container and reports its exposure. */
    protected void showIn(ViewGroup container) {
        render(container, this::click, listener::onAdClosed);
        listener.onAdExposure();
    }

    /** Shows the ad in a dialog over the activity; dismissing it reports the close. */
    protected void showInDialog(Context context) {
        if (context instanceof Activity) {
            final Dialog dialog = new Dialog(context);
            FrameLayout root = new FrameLayout(context);
            render(root, this::click, dialog::dismiss);
            dialog.setContentView(root);
            dialog.setOnDismissListener(d -> listener.onAdClosed());
            dialog.show();
        }
        listener.onAdExposure();
    }
}
