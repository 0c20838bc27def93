package cn.jiguang.jgssp.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgNativeFeedAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.manager.LifecycleManager;
import cn.jiguang.jgssp.config.ADJgInitConfig;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Base of the adapter tests, which act as the app: the SDK started with the test config
 * (src/test/assets/adjg_config.json), an activity whose content is the container, and the app's
 * helpers (idling the main looper, finding and tapping views, recording listeners).
 */
public abstract class AppTest {
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void openApp() throws Exception {
        // each test has an Application of its own, and the core's LifecycleManager keeps the one it saw first
        Field lifecycle = LifecycleManager.class.getDeclaredField("instance");
        lifecycle.setAccessible(true);
        lifecycle.set(null, null);
        startSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        idle(1);
    }

    protected void startSdk() throws Exception {
        ADJgSdk.getInstance().init(RuntimeEnvironment.getApplication(), new ADJgInitConfig.Builder().build());
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** An ad info as the tests write it: "platform/platformPosId/eCPM". */
    public static String describe(ADJgAdInfo info) {
        return info.getPlatform() + "/" + info.getPlatformPosId() + "/" + info.getECPM();
    }

    /**
     * An app listener of the given type that hands each callback, with its method name and arguments,
     * to record.
     */
    @SuppressWarnings("unchecked")
    public static <T> T listener(Class<T> type, BiConsumer<String, Object[]> record) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            record.accept(method.getName(), args);
            return null;
        });
    }

    /** The first TextView under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under root that shows the text. */
    public static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        idle(0);
    }

    /** Shows a self-rendered ad's title in the container, registered as the ad's clickable view. */
    protected TextView bindTitle(ADJgNativeFeedAdInfo info) {
        TextView title = new TextView(activity);
        title.setText(info.getTitle());
        container.addView(title);
        info.registerViewForInteraction(container, title);
        return title;
    }

    /** Creates the activity that was started last, as Android would, and returns it once it is up. */
    public static Activity startedScreen() throws ClassNotFoundException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no activity was started");
        }
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, started).setup().get();
        idle(1);
        return screen;
    }

    /** The extras with which an app asks an interstitial to close by itself after the given seconds. */
    public static ADJgExtraParams timedClose(int seconds) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("showCloseView", true);
        extras.put("closeTime", seconds);
        return new ADJgExtraParams.Builder().extraMap(extras).build();
    }

    /** The window of the dialog shown last. */
    public static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
