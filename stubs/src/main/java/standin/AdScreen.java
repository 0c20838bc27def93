/*
 * Stand-in helper (not an outside SDK's class): the full-screen activity that an ad SDK stand-in
 * shows its interstitial in, under the SDK activity's name (a subclass per name, which picks the
 * layout the ad's view sits in). The ad's view is its content from the start, so whoever watches the
 * activity's creation finds it; once the screen is up, shown runs. finish(ad) ends the screen that
 * shows the ad, as the ad's own close does.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class AdScreen extends Activity {

    private static final String KEY = "standin.screen";
    private static final Map<Integer, View> ADS = new HashMap<>();
    private static final Map<Integer, Runnable> SHOWN = new HashMap<>();
    private static final Map<View, AdScreen> SHOWING = new HashMap<>();
    private static int lastKey;

    private View ad;

    /** Starts the screen of the given type showing the ad's view; shown runs once it is up. */
    public static void start(Context context, Class<? extends AdScreen> type, View ad, Runnable shown) {
        int key = ++lastKey;
        ADS.put(key, ad);
        SHOWN.put(key, shown);
        Intent intent = new Intent(context, type).putExtra(KEY, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes the screen that shows the ad's view; false when none does. */
    public static boolean finish(View ad) {
        AdScreen screen = SHOWING.remove(ad);
        if (screen == null) {
            return false;
        }
        screen.finish();
        return true;
    }

    /** The layout that holds the ad's view, as the SDK's activity has it. */
    protected abstract ViewGroup newRoot();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int key = getIntent().getIntExtra(KEY, 0);
        ad = ADS.remove(key);
        Runnable shown = SHOWN.remove(key);
        if (ad != null) {
            AdStandIn.remove(ad);
            ViewGroup root = newRoot();
            root.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(root);
            SHOWING.put(ad, this);
        }
        super.onCreate(savedInstanceState);
        if (ad == null) {
            finish();
        } else if (shown != null) {
            AdStandIn.post(shown);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SHOWING.remove(ad);
    }
}
