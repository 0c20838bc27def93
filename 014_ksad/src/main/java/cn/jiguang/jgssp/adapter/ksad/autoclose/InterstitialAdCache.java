/*
 * Process-wide store that passes an interstitial ad and its listener to the activity that shows
 * it, since neither object is put into the Intent. Both maps use the same integer key. They are
 * filled before launch, read in onCreate and cleared in onDestroy.
 */
package cn.jiguang.jgssp.adapter.ksad.autoclose;

import com.kwad.sdk.api.KsInterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdCache {
    private static volatile InterstitialAdCache instance;
    private Map<Integer, KsInterstitialAd> adMap = new HashMap<>();
    private Map<Integer, InterstitialListener> listenerMap = new HashMap<>();

    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static InterstitialAdCache getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdCache.class) {
                if (instance == null) {
                    instance = new InterstitialAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null ad or a key of zero or below is dropped, so a later getAd for that key returns null.
     */
    public void putAd(Integer adKey, KsInterstitialAd ad) {
        if (adMap == null) {
            adMap = new HashMap<>();
        }
        if (ad == null) {
            return;
        }
        if (adKey <= 0) {
            return;
        }
        adMap.put(adKey, ad);
    }

    public KsInterstitialAd getAd(Integer key) {
        return adMap != null ? adMap.get(key) : null;
    }

    public void removeAd(Integer key) {
        if (adMap != null) {
            adMap.remove(key);
        }
    }

    /**
     * The same rules as putAd apply: a null listener or a key of zero or below is ignored.
     */
    public void putListener(Integer key, InterstitialListener listener) {
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        if (listener == null) {
            return;
        }
        if (key <= 0) {
            return;
        }
        listenerMap.put(key, listener);
    }

    public InterstitialListener getListener(Integer key) {
        return listenerMap != null ? listenerMap.get(key) : null;
    }

    public void removeListener(Integer key) {
        if (listenerMap != null) {
            listenerMap.remove(key);
        }
    }
}
