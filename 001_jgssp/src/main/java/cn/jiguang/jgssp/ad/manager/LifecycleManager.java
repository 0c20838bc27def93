/*
 * Forwards created, resumed, paused and destroyed events for a chosen set of activity class names
 * to one listener. It does this through lifecycle callbacks registered on the application obtained
 * from ADSSPApplicationUtil. A caller gets the shared instance, calls register with the names and
 * the listener, and later calls unRegister. Each callback matches the activity's component class
 * name against the list. Started, stopped and save-state events are ignored.
 */
package cn.jiguang.jgssp.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jiguang.jgssp.util.ADSSPApplicationUtil;

import java.util.List;

public class LifecycleManager {

    private boolean initialized;
    private static volatile LifecycleManager instance;

    //当前注册的listener
    private LifecycleListener lifecycleListener;
    //当前被 监听的activity
    private java.util.List<String> activityNames;

    /**
     * Creates the shared instance lazily on the first call, checking again inside a lock on the
     * class so that concurrent first calls build only one.
     */
    public static LifecycleManager getInstance() {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager();
                }
            }
        }
        return instance;
    }

    private Application application;

    public LifecycleManager() {
        if (initialized) return;
        initialized = true;
        // When this is null, register and unRegister skip the framework calls, so no events are
        // ever forwarded.
        application = ADSSPApplicationUtil.getApplicationByReflect();
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == null) {
                return;
            }
            // Matching uses equals on the component's class name, so the list must hold names in
            // exactly that form; any other activity is ignored.
            String className = activity.getComponentName().getClassName();
            if (activityNames.contains(className)) {
                if (lifecycleListener != null) {
                    lifecycleListener.onCreated(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == null) {
                return;
            }
            String className = activity.getComponentName().getClassName();
            if (activityNames.contains(className)) {
                if (lifecycleListener != null) {
                    lifecycleListener.onResumed(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == null) {
                return;
            }
            String className = activity.getComponentName().getClassName();
            if (activityNames.contains(className)) {
                if (lifecycleListener != null) {
                    lifecycleListener.onPaused(activity);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == null) {
                return;
            }
            String className = activity.getComponentName().getClassName();
            if (activityNames.contains(className)) {
                if (lifecycleListener != null) {
                    lifecycleListener.onDestroyed(activity);
                }
            }
        }
    };

    /**
     * The listener and name list are set before the callbacks are registered, so the callbacks
     * never read a null list. The list is kept by reference and replaces any earlier one, so later
     * changes the caller makes to it change the matching.
     */
    public void register(List<String> activityNames, LifecycleListener listener) {
        lifecycleListener = listener;
        this.activityNames = activityNames;
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Only the framework callbacks are removed; the listener and name list stay in place.
     */
    public void unRegister() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public interface LifecycleListener {
        void onCreated(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onDestroyed(Activity activity);
    }
}
