package config;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.c_2;

import app.ad.config.AdConfig2;
import app.adrevenue.AdRevenueManager;
import app.bridge.AdImpressionCallback;
import app.helper.AppFrontTask;
import app.helper.ConfigManager;
import app.helper.ConfigTask;
import app.helper.TaskExecutor;
import app.support.ListenerRegistry;
import app.support.RunnableRegistry;
import app.task.MultiTask;
import crash.LifecycleManager;
import tracking.EventHub;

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
        // The revenue rules: the user's country and the stored rules now, the server's once the app
        // first comes to the front (AppFrontTask); each ad impression goes to them.
        AdConfig2.Builder builder = new AdConfig2.Builder(application);
        builder.name = application.getPackageName();
        AdConfig2 settings = new AdConfig2(builder);
        EventHub hub = EventHub.Holder.INSTANCE;
        ConfigManager manager = ConfigManager.InstanceHolder.instance;
        TaskExecutor.execute(new MultiTask(hub, settings));
        TaskExecutor.execute(new ConfigTask(manager, settings, new c_2(hub), 1));
        RunnableRegistry.InstanceHolder.instance.runnables.put("task_key_app_enter_front",
                new ConfigTask(manager, settings, new c_2(hub), 0));
        AdRevenueManager.Holder.INSTANCE.listeners.add(new AdImpressionCallback(data -> new MultiTask(hub, data).run()));
        application.registerActivityLifecycleCallbacks(new LifecycleManager.ActivityCallbacks() {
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
