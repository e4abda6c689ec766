package app.helper;

import app.support.ListenerRegistry;
import app.support.RunnableRegistry;

public class AppFrontTask extends ListenerRegistry.NoOpListener {

    public AppFrontTask(ConfigManager manager) {
    }

    /**
     * The key is added before running, so only the first show runs the app-enter-front task. Every
     * show then unregisters this listener.
     */
    @Override
    public void onShow() {
        RunnableRegistry registry = RunnableRegistry.InstanceHolder.instance;
        synchronized (registry) {
            String key = "task_key_app_enter_front";
            if (!registry.keys.contains(key)) {
                registry.keys.add(key);
                registry.runAndRemove(key);
            }
        }

        // 执行完毕后移除
        ListenerRegistry registry1 = ListenerRegistry.InstanceHolder.instance;
        synchronized (registry1.listeners) {
            registry1.listeners.remove(this);
        }
    }
}
