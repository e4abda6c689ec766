/*
 * Tracks the app's activities in a process-wide singleton and passes their lifecycle events on to
 * registered listeners. init registers one Application.ActivityLifecycleCallbacks that keeps a
 * most-recent-first activity list and a count of started activities. The foreground/background
 * state is derived from that count. Listeners join through addListener and are called from a
 * snapshot array, and init does not clear them.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppLifecycleManager {

    public final Set<Integer> taskIds = new HashSet<>();
    public final Set<String> localClassNames = new HashSet<>();
    /**
     * Number of activities started and not yet stopped; it changes only in the callbacks
     * registered by init.
     */
    public int activityCount;
    public final List<ActivityLifecycleListener> listeners = new ArrayList<>();
    public boolean initialized;
    public Application application;
    public final List<Activity> activities = new ArrayList<>(2);
    /** True while none of the app's activities is started. */
    public volatile boolean inBackground = true;

    private AppLifecycleManager() {

    }

    /**
     * Matches on Activity.getLocalClassName, so an activity counts only if its name has been put
     * into localClassNames.
     */
    public static boolean isTrackedActivity(AppLifecycleManager manager, Activity activity) {
        return manager.localClassNames.contains(activity.getLocalClassName());
    }

    /**
     * A listener equal to one already present is ignored, so nobody is called twice per event.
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

    public static class Holder {
        public static final AppLifecycleManager INSTANCE = InstanceHolder.instance;
    }

    /**
     * Follows the app's activities, once per Application: the newest created or resumed first in
     * activities, the app in the foreground while any is started, and the listeners told of each
     * step.
     */
    public void init(Application app) {
        // A repeat call with the same Application returns early, so the callbacks are not
        // registered twice. A different Application resets the count, the list and the background
        // flag, then registers again.
        if (initialized && application == app) {
            return;
        }
        initialized = true;
        application = app;
        activities.clear();
        activityCount = 0;
        inBackground = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                activities.add(0, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment, so only the step from 0 to 1 brings the app to the foreground.
                // For example, A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1),
                // and B stops (1 to 0, background).
                if (activityCount++ == 0) {
                    inBackground = false;
                    notifyListeners(listener -> listener.onAppForeground());
                }
                notifyListeners(listener -> listener.onActivityStarted(activity));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing first moves the activity to index 0 instead of adding a second copy.
                activities.remove(activity);
                activities.add(0, activity);
                notifyListeners(listener -> listener.onActivityResumed(activity));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                notifyListeners(listener -> listener.onActivityPaused(activity));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement, so the app goes to the background only when the last started
                // activity stops. Stops themselves are not passed to listeners, since the
                // interface has no method for them.
                if (--activityCount == 0) {
                    inBackground = true;
                    notifyListeners(listener -> listener.onAppBackground());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                notifyListeners(listener -> listener.onActivityDestroyed(activity));
            }
        });
    }

    /**
     * Iterates over the copy from getListeners, so a listener may add another listener during a
     * callback without disturbing the loop. The null returned when there are no listeners simply
     * runs no calls.
     */
    private void notifyListeners(java.util.function.Consumer<ActivityLifecycleListener> call) {
        Object[] all = getListeners();
        for (int i = 0; all != null && i < all.length; i++) {
            call.accept((ActivityLifecycleListener) all[i]);
        }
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
     * Copies under the same lock that addListener uses, and returns null rather than an empty
     * array when there are no listeners.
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
