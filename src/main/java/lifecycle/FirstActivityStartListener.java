/*
 * A one-shot lifecycle hook. The first activity start marks the app-enter-front task ready, sets
 * the shared flag and unregisters this listener.
 */
package lifecycle;

import android.app.Activity;

import app.analytics3.TaskDispatcher;
import com.minovex.adsdk.common.AppLifecycleManager;

public class FirstActivityStartListener extends AppLifecycleState.LifecycleAdapter {

    public final AppLifecycleState appState;

    public FirstActivityStartListener(AppLifecycleState appState) {
        super();
        this.appState = appState;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 第一个打开的 Activity

        if (!appState.enteredFront) {
            TaskDispatcher.getInstance().markReady("task_key_app_enter_front");
            appState.enteredFront = true;

            AppLifecycleManager manager = AppLifecycleManager.Holder.INSTANCE;
            // Removal happens under the listener list's own monitor, and the flag check stops
            // later starts from repeating the work.
            synchronized (manager.listeners) {
                manager.listeners.remove(this);
            }
        }
    }
}
