package cn.jiguang.jgssp.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapter tests whose platform SDK is a stand-in in stubs/ (gdt, beizi, octopus): the SDK
 * is initialised with the test config, and an app listener of any type records each callback it
 * receives as "method platform/platformPosId/eCPM" (or the error code, or the value).
 * Stand-in prices are the slot id's trailing digits in cents, so "gdt_banner_800" is received at 8.0.
 */
public abstract class StandInAdapterTest {
    protected Activity activity;
    protected FrameLayout container;
    protected final List<String> events = new ArrayList<>();
    /** What the last onAdReceive carried (an ad info, or the list of native ad infos). */
    protected Object received;

    @Before
    public void setUpSdk() {
        ADJgSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADJgInitConfig.Builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        idle(1);
    }

    /** An app listener that records every callback in events. */
    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            }
            if (method.getName().equals("onAdReceive")) {
                received = args[0];
            }
            StringBuilder event = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                event.append(' ').append(describe(arg));
            }
            events.add(event.toString());
            return null;
        });
    }

    private static String describe(Object arg) {
        if (arg instanceof ADJgAdInfo) {
            ADJgAdInfo info = (ADJgAdInfo) arg;
            return info.getPlatform() + "/" + info.getPlatformPosId() + "/" + info.getECPM();
        }
        if (arg instanceof ADJgError) {
            return String.valueOf(((ADJgError) arg).getCode());
        }
        if (arg instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) arg) {
                items.add(describe(item));
            }
            return items.toString();
        }
        return String.valueOf(arg);
    }

    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks the first view under root whose tag is the given one ("close": a stand-in ad's close). */
    protected static boolean clickTagged(View root, Object tag) {
        View view = root.findViewWithTag(tag);
        return view != null && view.performClick();
    }

    /** Clicks the stand-in ad's content (the view that reports clicks) under root. */
    protected static boolean clickContent(View root) {
        View close = root.findViewWithTag("close");
        if (close == null || !(close.getParent() instanceof ViewGroup)) {
            return false;
        }
        return ((ViewGroup) close.getParent()).getChildAt(0).performClick();
    }
}
