package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide singleton reached through InstanceHolder. The JVM builds the instance when
 * InstanceHolder is first used, so no extra locking is needed.
 */
public class AppLifecycleManager {

    public final Set<Integer> taskIds = new HashSet<>();
    public final Set<String> localClassNames = new HashSet<>();
    public int activityCount;
    public final List<ActivityLifecycleListener> listeners = new ArrayList<>();
    public boolean initialized;
    public Application application;
    public final List<Activity> activities = new ArrayList<>(2);

    private AppLifecycleManager() {

    }

    /**
     * Matches by local class name, not by instance, so every activity of a listed class counts.
     */
    public static boolean isTrackedActivity(AppLifecycleManager manager, Activity activity) {
        return manager.localClassNames.contains(activity.getLocalClassName());
    }

    /**
     * Guarded by the listeners lock. A listener already present (by equals) is not added again.
     */
    public void addListener(ActivityLifecycleListener listener) {
        synchronized (listeners) {
            boolean contains = listeners.contains(listener);
            if (contains) {
                return;
            }
            listeners.add(listener);
        }
    }

    public static class InstanceHolder {
        public static final AppLifecycleManager instance = new AppLifecycleManager();
    }

    public interface ActivityLifecycleListener {

        void onActivityStarted(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onAppForeground();

        void onAppBackground();
    }

    /**
     * Copies under the lock so callers can notify listeners without holding it. Returns null, not
     * an empty array, when none are registered.
     */
    public final Object[] getListeners() {
        Object[] toArray = null;
        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                toArray = this.listeners.toArray();
            }
        }
        return toArray;
    }
}
