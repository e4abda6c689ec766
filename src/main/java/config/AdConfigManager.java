package config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.helper.AppFrontTask;
import app.helper.ConfigManager;
import app.support.ListenerRegistry;

/**
 * The GRT revenue SDK's start, which its provider (GRTInnerProvider) runs before
 * Application.onCreate: the SDK's stores take the application, and its listeners follow the app to
 * the front (the first time, AppFrontTask runs the enter-front task) and to the back.
 */
public class AdConfigManager {

    public static class Holder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public void init(Application application) {
        ListenerRegistry registry = ListenerRegistry.InstanceHolder.instance;
        registry.application = application;
        // the number of started activities
        registry.state = 0;
        registry.addListener(new AppFrontTask(ConfigManager.InstanceHolder.instance));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (registry.state++ == 0) {
                    notifyListeners(registry, true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--registry.state == 0) {
                    notifyListeners(registry, false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void notifyListeners(ListenerRegistry registry, boolean front) {
        Object[] listeners = registry.getListenersSnapshot();
        for (int i = 0; listeners != null && i < listeners.length; i++) {
            ListenerRegistry.Listener listener = (ListenerRegistry.Listener) listeners[i];
            if (front) {
                listener.onShow();
            } else {
                listener.onHide();
            }
        }
    }
}
