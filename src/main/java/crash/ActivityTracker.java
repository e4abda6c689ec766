/*
 * Counts started activities to detect moves between foreground and background and forwards them to
 * the manager's listener. The first created activity triggers onAppLaunch once. A return to
 * foreground after more than SessionSettings.sessionTimeout also triggers onSessionTimeout before
 * onForeground.
 */
package crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.task.ActionRunnable;

import monitor.ActivityMonitor;

import settings.Delays;
import settings.SessionSettings;

import java.util.Objects;

public class ActivityTracker extends LifecycleManager.ActivityCallbacks {

    public final LifecycleManager manager;

    public ActivityTracker(LifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityMonitor monitor = ActivityMonitor.getInstance();
        Objects.requireNonNull(activity);
        Objects.requireNonNull(monitor);
        // Runs once per manager; initialized is set even with no listener, so a listener added
        // later never gets onAppLaunch.
        if (!manager.initialized) {
            LifecycleManager.handleIntent(manager, activity.getIntent());
            if (manager.listener != null) {
                manager.listener.onAppLaunch();
                manager.handler.postDelayed(new ActionRunnable(manager), Delays.checkDelay);
            }
            manager.initialized = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityMonitor monitor = ActivityMonitor.getInstance();
        Objects.requireNonNull(activity);
        Objects.requireNonNull(monitor);
        manager.activityCount++;

        // Only a transition out of background continues; starting a second activity while one is
        // visible just raises the count to 2.
        if (manager.activityCount <= 0 || (!manager.inBackground)) {
            return;
        }
        manager.inBackground = false;
        if (manager.listener != null) {
            manager.handler.postDelayed(new ActionRunnable(manager), Delays.checkDelay);
            if (Math.abs(System.currentTimeMillis() - manager.backgroundTime) > SessionSettings.sessionTimeout) {
                manager.listener.onSessionTimeout();
            }
            LifecycleManager.handleIntent(manager, activity.getIntent());
            manager.listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityMonitor monitor = ActivityMonitor.getInstance();
        Objects.requireNonNull(activity);
        Objects.requireNonNull(monitor);
        manager.activityCount--;
        // With two started activities, stopping one leaves the count at 1 and the app in
        // foreground; stopping the last drops it to 0 and marks background.
        manager.inBackground = manager.activityCount <= 0;
        if (!manager.inBackground) {
            return;
        }
        if (manager.listener != null) {
            manager.backgroundTime = System.currentTimeMillis();
            // A null token removes every pending callback and message, including the delayed
            // ActionRunnable.
            manager.handler.removeCallbacksAndMessages(null);
            Intent intent = activity.getIntent();
            if (intent != null) {
                try {
                    intent.removeExtra("hms_push_click_intent");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            manager.listener.onBackground();
        }
    }
}
