package cn.jiguang.jgssp.adapter.huiying;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's side in the adapter tests: a listener of any ad type that records each callback as
 * "name platform/platformPosId/ecpm" (a failure as its code, a tick as its value) and keeps the infos
 * it received; and the app's taps on the views an ad shows.
 */
public class AdEventRecorder {
    public final List<String> events = new ArrayList<>();
    public final List<ADJgAdInfo> received = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            String name = method.getName();
            Object arg = args[0];
            if (arg instanceof List) {
                for (Object info : (List<?>) arg) {
                    record(name, info);
                }
            } else {
                record(name, arg);
            }
            return null;
        });
    }

    private void record(String name, Object arg) {
        if (arg instanceof ADJgAdInfo) {
            ADJgAdInfo info = (ADJgAdInfo) arg;
            if (name.equals("onAdReceive")) {
                received.add(info);
            }
            events.add(name + " " + info.getPlatform() + "/" + info.getPlatformPosId() + "/" + info.getECPM());
        } else if (arg instanceof ADJgError) {
            events.add(name + " " + ((ADJgError) arg).getCode());
        } else {
            events.add(name + " " + arg);
        }
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the view under root that shows the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        idle(0);
    }

    public static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
