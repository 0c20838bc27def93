/*
 * Stand-in helper (not an outside SDK's class): the plain behaviour that the ad-network stand-ins
 * in stubs/ (com.qq.e, com.beizi.fusion, com.octopus.ad) share, as README "Stand-ins" describes.
 * Loads answer later on the main looper; an empty slot id fails; the price is the digits after the
 * slot id's last '_', in cents; win/loss notices are kept per slot id (no network); a shown ad is a
 * plain view whose click reports a click and whose "close" child reports a close.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdStandIn {

    /** Error code every stand-in gives for an empty slot id. */
    public static final int NO_SLOT = 40001;
    public static final String NO_SLOT_MSG = "empty slot id";

    private static final Map<String, List<String>> NOTICES = new HashMap<>();

    private AdStandIn() {
    }

    public static void post(Runnable task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static boolean isEmpty(String slotId) {
        return TextUtils.isEmpty(slotId);
    }

    /** The digits after the last '_' of the slot id, else 0: every stand-in's price, in cents. */
    public static int price(String slotId) {
        int cut = slotId == null ? -1 : slotId.lastIndexOf('_');
        String tail = cut < 0 ? "" : slotId.substring(cut + 1);
        return tail.matches("\\d{1,9}") ? Integer.parseInt(tail) : 0;
    }

    /** Keeps a win or loss notice, such as "win {highestLossPrice=0}", under its slot id. */
    public static synchronized void notice(String slotId, String notice) {
        List<String> list = NOTICES.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            NOTICES.put(slotId, list);
        }
        list.add(notice);
    }

    /** The notices kept for a slot id, oldest first. */
    public static synchronized List<String> notices(String slotId) {
        List<String> list = NOTICES.get(slotId);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /** A plain ad view: a text that reports a click, and a child tagged "close" that reports a close. */
    public static FrameLayout adView(Context context, String text, final Runnable onClick, final Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        fill(root, text, onClick, onClose);
        return root;
    }

    /** Puts the plain ad content into an existing group; its "close" child removes the group, then reports. */
    public static void fill(final ViewGroup group, String text, final Runnable onClick, final Runnable onClose) {
        TextView content = new TextView(group.getContext());
        content.setText(text);
        content.setTextColor(Color.BLACK);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        group.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(group.getContext());
            close.setText("close");
            close.setTag("close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(group);
                    onClose.run();
                }
            });
            group.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** Shows a plain full-screen ad over the activity's content; it leaves when closed. */
    public static void overlay(Activity activity, String text, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView(activity, text, onClick, onClose), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs the task once, when the view is first on a window (at once if it is already). */
    public static void whenShown(final View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A countdown tick: the milliseconds left. */
    public interface Ticker {
        void onTick(long millisLeft);
    }

    /**
     * Shows a splash in the container: a plain view that reports clicks, then a tick each second
     * from five seconds down to 0, then the end; its "close" child ends it at once. The end runs once.
     */
    public static void splash(ViewGroup container, String text, Runnable onClick, final Ticker ticker,
                              final Runnable end) {
        final boolean[] ended = new boolean[1];
        final Runnable endOnce = new Runnable() {
            @Override
            public void run() {
                if (!ended[0]) {
                    ended[0] = true;
                    end.run();
                }
            }
        };
        container.addView(adView(container.getContext(), text, onClick, endOnce));
        final int seconds = 5;
        for (int i = 0; i <= seconds; i++) {
            final long left = (seconds - i) * 1000L;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ended[0]) {
                        ticker.onTick(left);
                    }
                }
            }, i * 1000L);
        }
        postDelayed(endOnce, seconds * 1000L + 1);
    }
}
