package cn.jiguang.jgssp.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: runs ExampleActivity inside Robolectric (the Android host here) with the ad type and
 * position id given as arguments, lets the main looper run until the ad has been closed or has failed
 * (at most 10 seconds of looper time), and exits. Each activity that the app or an SDK starts is
 * created, as Android would.
 * Arguments: &lt;type: splashad|banner|interstitial|rewardvod|flow|suspend&gt; &lt;posId&gt;
 */
public class ExampleMain {

    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("arguments: <splashad|banner|interstitial|rewardvod|flow|suspend> <posId>");
            System.exit(2);
        }
        System.setProperty("example.type", args[0]);
        System.setProperty("example.posId", args[1]);
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("host failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws ClassNotFoundException {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)
                    .putExtra("type", System.getProperty("example.type"))
                    .putExtra("posId", System.getProperty("example.posId"));
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && !activity.finished; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent started;
                while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    Robolectric.buildActivity(type, started).setup();
                }
            }
            System.out.println(activity.finished ? "done" : "no close within 10 s, stopping");
        }
    }
}
