package crash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.util2.AnalyzeLogger;

/**
 * The analytics SDK's watch over the app while it is in front: its detector is checked on the
 * handler every CrashConfig.checkInterval (ActionRunnable case 12), and its listener hears of the
 * launch, the moves between front and back, and a session's timeout (ActivityTracker).
 */
public class LifecycleManager {
    /** One periodic check. */
    public interface Detector {
        void check();
    }

    public interface Listener {
        void onAppLaunch();

        void onSessionTimeout();

        void onForeground();

        void onBackground();
    }

    /** Android's activity callbacks, each doing nothing unless a tracker overrides it. */
    public abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Detector detector;
    public Listener listener;
    public boolean initialized;
    public int activityCount;
    public boolean inBackground;
    public long backgroundTime;

    /** An activity opened from a push notification's click is logged. */
    public static void handleIntent(LifecycleManager manager, Intent intent) {
        if (intent != null && intent.hasExtra("hms_push_click_intent")) {
            AnalyzeLogger.log(4, "LifecycleManager", "opened from a push click");
        }
    }
}
