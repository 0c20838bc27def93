/*
 * Finds a FrameLayout inside a KsInterstitialAd by reading private fields through reflection, so
 * the activity can add its close view to it. findFrameLayout follows the path ad.mb.kI.kL.
 * findFrameLayoutFallback follows the shorter path ad.kI.kL. Each returns null when a link is
 * null, when a field is missing, or when the last value is not a FrameLayout, and prints the
 * exception in the last two cases.
 */
package cn.jiguang.jgssp.adapter.ksad.support;

import android.widget.FrameLayout;

import com.kwad.sdk.api.KsInterstitialAd;

import java.lang.reflect.Field;

public class FieldReflector {
    public static FrameLayout findFrameLayout(KsInterstitialAd ad){
        if(ad == null){
            return null;
        }
        try {
            Class<? extends KsInterstitialAd> aClass = ad.getClass();
            Object mb = getField(ad, aClass, "mb");
            if(mb == null){
                return null;
            }
            Object kI = getField(mb, mb.getClass(), "kI");
            if(kI == null){
                return null;
            }
            Object kL = getField(kI, kI.getClass(), "kL");
            if(kL == null){
                return null;
            }
            return (FrameLayout) kL;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static FrameLayout findFrameLayoutFallback(KsInterstitialAd ad){
        if(ad == null){
            return null;
        }
        try {
            Class<? extends KsInterstitialAd> aClass = ad.getClass();
            // Reads kI directly from the ad, skipping mb.
            Object kI = getField(ad, aClass, "kI");
            if(kI == null){
                return null;
            }
            Object kL = getField(kI, kI.getClass(), "kL");
            if(kL == null){
                return null;
            }
            return (FrameLayout) kL;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks only at fields declared by the given class itself, not inherited ones. It makes a
     * private field readable before reading its value.
     */
    private static Object getField(Object target, Class<?> targetClass, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field declaredField = targetClass.getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }
}
