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
import session.SessionManager;
import settings.SessionSettings;

/**
 * The app is in front while any of its activities is started; the first time, the ad and GRT SDKs'
 * enter-front tasks run; the analytics session ends when the app stays away too long.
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
        // the GRT SDK's enter-front task (its remote config) ran and left
        assertFalse(RunnableRegistry.InstanceHolder.instance.runnables.containsKey("task_key_app_enter_front"));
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

    @Test
    public void aReturnAfterTheSessionTimeoutStartsANewAnalyticsSession() throws InterruptedException {
        SessionSettings.sessionTimeout = 500L;
        SessionManager session = SessionManager.getInstance();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        long first = session.sessionId;

        activity.pause().stop().restart();
        assertEquals(first, session.sessionId);

        activity.stop();
        Thread.sleep(600L);
        activity.restart();
        assertTrue(session.sessionId > first);
    }
}
