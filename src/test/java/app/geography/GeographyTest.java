package app.geography;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.OnStandInServer;

import app.gameload.PrivacyPolicyChecker;

@RunWith(RobolectricTestRunner.class)
public class GeographyTest extends OnStandInServer {
    private final GeoLookupState state = GeoLookupState.DEFAULT;

    /** The app start's own lookup ends first. */
    @Before
    public void awaitTheStartLookup() throws InterruptedException {
        // Status 1 marks a lookup still running. The loop waits up to about five seconds (100 × 50
        // ms) so the start's lookup cannot change the shared state during the test.
        for (int i = 0; i < 100 && state.status == 1; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void theGeographyAnswerDecidesThePrivacyArea() {
        state.ip = "203.0.113.7";
        new GeographyFetchTask(state).run();
        assertFalse(PrivacyPolicyChecker.isPrivacyPolicyArea(null));

        state.ip = "198.51.100.2";
        new GeographyFetchTask(state).run();
        assertTrue(PrivacyPolicyChecker.isPrivacyPolicyArea(null));
    }

    @Test
    public void withoutAnAnswerTheUserCountsAsInsideTheArea() {
        state.ip = "203.0.113.7";
        new GeographyFetchTask(state).run();
        // Port 1 on loopback refuses connections, and status is set back to 1 for the rerun, so
        // this run of the task gets no answer.
        System.setProperty("server.geo.service.example", "http://127.0.0.1:1");
        state.status = 1;
        new GeographyFetchTask(state).run();
        server.pointAppHere();
        assertTrue(PrivacyPolicyChecker.isPrivacyPolicyArea(null));
    }
}
