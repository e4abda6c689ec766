package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.minovex.adsdk.common.AppLifecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import app.analytics3.TaskDispatcher;
import app.helper.AppFrontTask;
import app.support.ListenerRegistry;
import app.support.RunnableRegistry;

/**
 * The app is in front while any of its activities is started; the first time, the ad and GRT SDKs'
 * enter-front tasks run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    @Test
    public void theForegroundFollowsTheStartedActivities() {
        AppLifecycleManager manager = AppLifecycleManager.InstanceHolder.instance;
        AtomicInteger enterFront = new AtomicInteger();
        TaskDispatcher.getInstance().whenAvailable("task_key_app_enter_front", enterFront::incrementAndGet);
        assertTrue(manager.inBackground);
        assertTrue(ListenerRegistry.InstanceHolder.instance.listeners.get(0) instanceof AppFrontTask);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(manager.inBackground);
        assertEquals(1, enterFront.get());
        assertTrue(RunnableRegistry.InstanceHolder.instance.keys.contains("task_key_app_enter_front"));
        // the first-foreground listeners of the ad and GRT SDKs leave once they have run
        assertTrue(ListenerRegistry.InstanceHolder.instance.listeners.isEmpty());
        for (Object listener : manager.listeners) {
            assertFalse(listener instanceof FirstActivityStartListener);
        }

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertFalse(manager.inBackground);
        second.pause().stop();
        assertTrue(manager.inBackground);
        assertEquals(0, ListenerRegistry.InstanceHolder.instance.state);
        second.start();
        assertFalse(manager.inBackground);
        assertEquals(1, enterFront.get());
    }
}
