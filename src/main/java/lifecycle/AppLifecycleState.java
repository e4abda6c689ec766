/*
 * Holds state read across threads: a foreground-entry flag, a splash flag, an ads config and a
 * request config.
 */
package lifecycle;

import android.app.Activity;

import app.adsdk.AdsConfig;
import app.request.RequestConfig;
import com.minovex.adsdk.common.AppLifecycleManager;

/**
 * App-wide lifecycle state, held as a lazily created singleton.
 */
public class AppLifecycleState {

    /**
     * Volatile so writes are seen across threads. FirstActivityStartListener sets enteredFront on
     * the first activity start.
     */
    public volatile boolean enteredFront;
    public volatile boolean splashShown;

    public AdsConfig sdk;

    public final RequestConfig tracker = new RequestConfig();

    public static volatile AppLifecycleState instance;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * locked recheck stops two threads from each building an instance. Volatile publishes the
     * object fully built.
     */
    public static AppLifecycleState getInstance() {

        if (instance == null) {
            synchronized (AppLifecycleState.class) {
                if (instance == null) {
                    instance = new AppLifecycleState();
                }
            }
        }

        return instance;
    }

    public interface AppListener {
    }

    /**
     * Every callback is empty, so subclasses override only the ones they need.
     */
    public static class LifecycleAdapter implements AppLifecycleManager.ActivityLifecycleListener {

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onAppForeground() {

        }

        @Override
        public void onAppBackground() {

        }


        @Override
        public void onActivityResumed(Activity activity) {

        }


        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
