/*
 * Runs the app's analytics under Robolectric against a server that records every posted body, and
 * checks what arrived. sdkStarted points the app at that server, clears its record, waits for the
 * SDK config to finish initialising and shortens the upload delay. Uploads are read back by
 * decoding each /v1/event body from Base64 and gunzipping it. The SDK works on its own threads, so
 * every check goes through await, which polls while it advances the main looper's clock.
 * storedCommit returning 0 is taken to mean that no stored commit is left.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.constraintlayout.core.state.a_2;
import org.robolectric.RuntimeEnvironment;

import com.drarania.learningsanalyze.repository.database.Database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;

import analytics2.EventProvider;
import app.analytics.AnalyzeExecutor;
import app.analytics.Dispatcher;
import app.analytics.core.Config;
import app.analytics.event.AnalyticsEvent;
import app.prefs.PrefsHelper;
import app.task.ActionRunnable;
import app.task.MultiTask;
import com.drarania.luid.LUIDGenerator;
import com.minovex.game.mobile.data.entity.PictureEntity;
import debug.DebugLog;
import logging.EventLogger;
import manager.EventState;
import standin.OnStandInServer;
import standin.StandInServer;
import work.WorkRunnable;

/** The app's events through the analytics SDK that the app start sets up, to the stand-in event server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPipelineTest extends OnStandInServer {

    @Before
    public void sdkStarted() throws Exception {
        server.pointAppHere();
        server.posted.clear();
        // Waiting for the condition, rather than sleeping a fixed time, keeps a slow SDK start
        // from failing the tests.
        await(() -> Config.ConfigHolder.instance.initialized);
        // At 100 ms a committed batch is sent within a few await rounds.
        Dispatcher.Holder.instance.uploadDelay = 100L;
    }

    @After
    public void debugOff() {
        // DebugLog.enabled is static, so without this reset the debug test's setting would carry
        // into later tests.
        DebugLog.enabled = false;
    }

    @Test
    public void anEventFromAScreenIsUploadedAndThenRemoved() throws Exception {
        EventUtil.INSTANCE.reportButtonClick("start_btn", "library_scr", null);

        await(() -> find(uploadedEvents(), "btn_click") != null);
        JSONObject param = find(uploadedEvents(), "btn_click").getJSONObject("param");
        assertEquals("start_btn", param.getString("btn_name"));
        assertEquals("library_scr", param.getString("source"));
        // The caller passed no ses_id, so finding one shows that the pipeline added it.
        assertTrue(param.has("ses_id"));
        // The upload was accepted, so its commit must then be deleted from the database.
        await(() -> storedCommit() == 0L);
    }

    @Test
    public void theUsersLocalIdIsMadeAtStartKeptAndCarriedByTheEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences generated = context.getSharedPreferences("luid", Context.MODE_PRIVATE);
        // Passes once the id the SDK stored equals the one in the "luid" prefs, meaning it was
        // generated and copied over.
        await(() -> storedLuid(context).equals(generated.getString("luid", null)));
        String luid = storedLuid(context);
        new MultiTask(new LUIDGenerator(context), a_2.G).run();  // as the next start makes it
        // Drains the main looper so that anything the second run posted is applied before the
        // comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(luid, storedLuid(context));

        app.analytics.Analytics.logEvent(new AnalyticsEvent("luid_check"));
        // Finds the upload that carried luid_check and checks that upload's property.luid, so a
        // matching luid in some other upload does not count.
        await(() -> {
            for (JSONObject body : uploads()) {
                if (body.getJSONArray("events").toString().contains("luid_check")) {
                    return luid.equals(body.getJSONObject("property").getString("luid"));
                }
            }
            return false;
        });
    }

    @Test
    public void aRejectedUploadKeepsItsEventsAndTheHistoryPassSendsThemLater() throws Exception {
        Config config = Config.ConfigHolder.instance;
        String secret = config.secret;
        // The test relies on the server refusing this secret. The real secret is put back in
        // finally, so later tests upload normally.
        config.secret = "not-the-secret";
        try {
            long commit = EventState.Holder.instance.getCommitId();
            app.analytics.Analytics.logEvent(new AnalyticsEvent("retry_me"));
            // The commit id has moved past the one retry_me went under, so that commit was closed
            // and handed to upload.
            await(() -> EventState.Holder.instance.getCommitId() > commit);
            // the upload thread runs one task at a time: a task queued behind the upload runs once it was answered
            CountDownLatch answered = new CountDownLatch(1);
            AnalyzeExecutor.ExecutorHolder.INSTANCE.executor.execute(answered::countDown);
            answered.await();
            // The refused commit is still stored, so its events were not dropped.
            assertTrue(storedCommit() > 0L);
        } finally {
            config.secret = secret;
        }
        server.posted.clear();
        // WorkRunnable returns at once while the sender is disabled. The pass posted below then
        // repeats every historyUploadDelay, here 100 ms.
        event.upload.EventSender.Holder.instance.enabled = true;
        Dispatcher.Holder.instance.historyUploadDelay = 100L;
        Dispatcher.Holder.instance.handler.post(new WorkRunnable(Dispatcher.Holder.instance, 0));

        await(() -> uploadedEvents().toString().contains("retry_me"));
        // Once the history pass has sent the events with the right secret, their commit is
        // removed.
        await(() -> storedCommit() == 0L);
    }

    @Test
    public void aUniqueEventGoesOutOncePerPicture() throws Exception {
        PictureEntity picture = new PictureEntity();
        picture.setId("pic-once");
        // The first click should send both pic_click and pic_unique_click; the second should send
        // only pic_click.
        EventUtil.INSTANCE.reportPicClick(picture, "library_scr", 1);
        await(() -> uploadedEvents().toString().contains("pic_unique_click"));
        EventUtil.INSTANCE.reportPicClick(picture, "library_scr", 1);
        // Waiting for both pic_click events means the second click's upload has arrived, so a
        // second pic_unique_click would be counted.
        await(() -> count(uploadedEvents(), "pic_click") == 2);
        await(() -> storedCommit() == 0L);

        assertEquals(1, count(uploadedEvents(), "pic_unique_click"));
    }

    @Test
    public void eventsAreRoutedByNameAndPlatform() {
        List<String> heard = new ArrayList<>();
        EventLogger firebase = recorder("firebase", heard);
        EventLogger facebook = recorder("facebook", heard);
        EventLogger learnings = recorder("learnings", heard);
        // Each recorder is inserted at index 0, so the list starts with learnings, facebook,
        // firebase; grt_ltv reaches them in that order in the expected string.
        Analytics.handlers.add(0, firebase);
        Analytics.handlers.add(0, facebook);
        Analytics.handlers.add(0, learnings);
        try {
            AnalyticsEvent impression = new AnalyticsEvent("ad_impression");
            impression.platforms = new EventProvider[]{EventProvider.FACEBOOK};
            // ActionRunnable.run() runs on the test thread, so heard is complete when the
            // assertion reads it, with no await needed.
            new ActionRunnable(impression).run();
            AnalyticsEvent revenue = new AnalyticsEvent("iap_revenue");
            revenue.platforms = new EventProvider[]{EventProvider.FACEBOOK};
            new ActionRunnable(revenue).run();
            new ActionRunnable(new AnalyticsEvent("grt_ltv")).run();
            new ActionRunnable(new AnalyticsEvent("btn_click")).run();
        } finally {
            // Removed in finally so the recorders hear nothing from later tests.
            Analytics.handlers.remove(firebase);
            Analytics.handlers.remove(facebook);
            Analytics.handlers.remove(learnings);
        }

        // Encodes the routing: ad_impression marked for facebook reached only firebase,
        // iap_revenue reached facebook, grt_ltv reached all three, and btn_click reached only
        // learnings.
        assertEquals("[firebase ad_impression, facebook iap_revenue, learnings grt_ltv, facebook grt_ltv, "
                + "firebase grt_ltv, learnings btn_click]", heard.toString());
    }

    @Test
    public void debugChecksRejectBadNamesKeysCountsAndValues() {
        DebugLog.enabled = true;
        // With DebugLog on, run() throws for a name that starts with a digit and for a one-letter
        // name, while the two-letter "ab" below passes.
        assertThrows(IllegalArgumentException.class, () -> new ActionRunnable(new AnalyticsEvent("1st_try")).run());
        assertThrows(IllegalArgumentException.class, () -> new ActionRunnable(new AnalyticsEvent("a")).run());
        AnalyticsEvent badKey = new AnalyticsEvent("ok_name");
        badKey.params.putString("bad-key", "x");
        assertThrows(IllegalArgumentException.class, () -> new ActionRunnable(badKey).run());
        AnalyticsEvent tooMany = new AnalyticsEvent("ok_name");
        // 51 params are rejected.
        for (int i = 0; i < 51; i++) {
            tooMany.params.putInt("key_" + i, i);
        }
        assertThrows(IllegalArgumentException.class, () -> new ActionRunnable(tooMany).run());
        AnalyticsEvent longValue = new AnalyticsEvent("ok_name");
        longValue.params.putLong("count", 1L);
        // A long value is rejected, while the double and the null string below are accepted.
        assertThrows(IllegalArgumentException.class, () -> new ActionRunnable(longValue).run());

        AnalyticsEvent fine = new AnalyticsEvent("ab");
        fine.params.putDouble("value", 1.5);
        fine.params.putString("text", null);
        new ActionRunnable(fine).run();
        // run() writes ses_id into the event's own params Bundle, so the caller's event shows it
        // afterwards.
        assertFalse(fine.params.getString("ses_id").isEmpty());
    }

    private static EventLogger recorder(String name, List<String> heard) {
        EventLogger logger = new EventLogger() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void logEvent(AnalyticsEvent event) {
                heard.add(name + " " + event.name);
            }
        };
        // EventLogger.shouldLog is false until init() has run, so without this call the recorder
        // would hear nothing.
        logger.init();
        return logger;
    }

    private static long storedCommit() {
        return Database.getInstance().eventDao().queryCommitId(Config.ConfigHolder.instance.dayStartMillis);
    }

    private static String storedLuid(Context context) {
        return PrefsHelper.InstanceHolder.instance.getString(context, "learnings_analyze", "key_luid", "unset");
    }

    /** Every accepted upload's body, in the order they came. */
    private static List<JSONObject> uploads() throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        // Iterates over a copy of server.posted because the SDK's threads may add to it meanwhile;
        // posts to other paths are skipped.
        for (StandInServer.Posted posted : new ArrayList<>(server.posted)) {
            if (!posted.path.equals("/v1/event")) {
                continue;
            }
            // Each body is Base64 text of a gzipped JSON document: it is decoded, gunzipped, then
            // parsed.
            byte[] gzip = Base64.getDecoder().decode(new String(posted.body, StandardCharsets.UTF_8));
            bodies.add(new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(),
                    StandardCharsets.UTF_8)));
        }
        return bodies;
    }

    /** The events of every accepted upload, in the order they came. */
    private static JSONArray uploadedEvents() throws Exception {
        JSONArray events = new JSONArray();
        for (JSONObject body : uploads()) {
            JSONArray batch = body.getJSONArray("events");
            for (int i = 0; i < batch.length(); i++) {
                events.put(batch.getJSONObject(i));
            }
        }
        return events;
    }

    private static JSONObject find(JSONArray events, String name) throws Exception {
        for (int i = 0; i < events.length(); i++) {
            if (name.equals(events.getJSONObject(i).getString("event_name"))) {
                return events.getJSONObject(i);
            }
        }
        // null when no event has that name, which is why the first test waits on find before it
        // dereferences the result.
        return null;
    }

    private static int count(JSONArray events, String name) throws Exception {
        int n = 0;
        for (int i = 0; i < events.length(); i++) {
            if (name.equals(events.getJSONObject(i).getString("event_name"))) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the SDK's threads, moving the clock (which Robolectric holds) on as it goes. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds, each moving the main looper's clock 50 ms so delayed posts such as the
        // upload delay fire, then sleeping 50 ms of real time for background threads. That is
        // about 10 s before giving up.
        for (int i = 0; i < 200; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One last check after the final round, so a condition met during the last sleep still
        // passes.
        assertTrue("timed out", condition.call());
    }
}
