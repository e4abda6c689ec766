/*
 * These tests check that the app's start leaves CrashHandler.instance as the default
 * uncaught-exception handler. They also check that a CrashHandler passes a crash on to the handler
 * that was default before it. The field captures the default when the test instance is built, and
 * the @After method restores it so the replaced handler does not leak into other tests.
 */
package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    @Test
    public void theStartInstallsTheHandlerAndACrashReachesThePreviousHandler() {
        assertSame(CrashHandler.instance, installed);
        List<String> seen = new ArrayList<>();
        // The recording handler is set before the CrashHandler is built and before the crash, so
        // it is the handler that the crash is passed to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen.add("previous " + ex.getMessage()));
        CrashHandler handler = new CrashHandler();

        handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom"));

        assertEquals("[previous boom]", seen.toString());
    }
}
