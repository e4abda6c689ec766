/*
 * Robolectric tests for AbDataManager, which extend OnStandInServer and set the group id and disk
 * cache before init. init registers a callback that logs each event's key and tag, passes
 * result::set as the result callback, then polls while idling the main looper until a result
 * arrives. The tests show the server's data merged over the cached data, and the cache used alone
 * when the answer is false. They also show dyeing logging one event per experiment.
 */
package com.minovex.abtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import standin.OnStandInServer;

import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.IOUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;


@RunWith(RobolectricTestRunner.class)
public class AbTestTest extends OnStandInServer {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Null until the result callback runs; an AtomicReference because that callback may be called
     * from another thread.
     */
    private final AtomicReference<Boolean> result = new AtomicReference<>();

    /** The app's own start asks the server too: its answer is handed out before the test's own init waits. */
    @Before
    public void appsRequestAnswered() throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        // The countdown is queued behind the app's own request on this executor, so the wait ends
        // after that request has run; idling then delivers its main-thread results.
        AbDataManager.getSingleExecutor().execute(answered::countDown);
        answered.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AbDataManager init(String productionId, boolean dyeing) throws InterruptedException {
        AbTestManager.EventCallback callback = new AbTestManager.EventCallback() {
            public void sendEvent(String eventKey, Bundle bundle) {
                // A missing tag would print as null, while the expected logs show an empty tag
                // after the init key.
                events.add(eventKey + " " + bundle.getString("tag"));
            }

            public void setUserProperty(String key, String value) {
            }

            public void setEventProperty(String key, String value) {
            }
        };
        AbDataManager manager = new AbDataManager();
        manager.init(new AbInitParams(context, productionId, "abtest/abtest_default_config.json", callback, result::set)
                .setAbResultMode(AbResultMode.remote(3000)).setDyeing(dyeing));
        // Ends as soon as result holds a value; otherwise it stops after 100 rounds of 50 ms,
        // about 5 s of real time.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void theServersConfigIsMergedIntoTheResult() throws Exception {
        AbTestUtil.setGroupId(context, "10");
        IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", "{\"data\":{\"kept\":\"cached\",\"show_rate_dialog\":\"never\"}}");
        AbDataManager manager = init("com.minovex.game.mobile", false);

        assertEquals(Boolean.TRUE, result.get());
        assertEquals(5, manager.getData().get("hint_count"));
        // The server's value replaces the cached one for the same key, while a key found only in
        // the cache is kept.
        assertEquals("after_level", manager.getData().get("show_rate_dialog"));
        assertEquals("cached", manager.getData().get("kept"));
        assertEquals("hints_a", manager.getAllTag());
        assertEquals("[abtest_init ]", events.toString());
    }

    @Test
    public void withoutTheServersAnswerTheCachedResultIsUsed() throws Exception {
        IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", "{\"data\":{\"kept\":\"cached\"}}");
        // An unknown production id gets no usable answer, so result is false and the data is
        // exactly the cache.
        AbDataManager manager = init("unknown.production", false);

        assertEquals(Boolean.FALSE, result.get());
        assertEquals("{kept=cached}", manager.getData().toString());
    }

    @Test
    public void dyeingMarksTheExperimentOfAParameterOnce() throws Exception {
        AbTestUtil.setGroupId(context, "60");
        AbDataManager manager = init("com.minovex.game.mobile", true);

        manager.dyeingAbTest("show_rate_dialog");
        // Dyeing this parameter leaves the tag empty for group 60.
        assertEquals("", manager.getDyeingTag());
        manager.dyeingAbTest("hint_count");
        manager.dyeingAbTest("hint_count");
        // The second call for the same parameter adds no second event.
        assertEquals("hints_b", manager.getDyeingTag());
        assertEquals("[abtest_init , abtest_dyeing hints_b]", events.toString());
    }
}
