/*
 * Stand-in for the jiguang native ad SDK, written from the adapter's calls only; not the real SDK.
 * A template ad view. Rendering fills it with the ad's title (a click) and a close button (a
 * close); the exposure follows on the main looper.
 */
package cn.jiguang.ads.nativ.business.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.ads.nativ.callback.OnNativeExpressAdListener;

public class JNativeExpressAdView extends FrameLayout {
    private final String position;
    private OnNativeExpressAdListener listener;

    public JNativeExpressAdView(Context context, String position) {
        super(context);
        this.position = position;
    }

    public void setNativeExpressAdListener(OnNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("title " + position);
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
        Button close = new Button(getContext());
        close.setText("close");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClose(this);
            }
        });
        content.addView(title);
        content.addView(close);
        addView(content);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdExposed(this, getWidth(), getHeight());
            }
        });
    }
}
