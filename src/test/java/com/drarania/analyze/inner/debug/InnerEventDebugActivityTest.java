/*
 * A Robolectric test that starts InnerEventDebugActivity from an explicit intent, once the package
 * manager resolves it, and then works each control in turn. The time switch writes "1" or "0"
 * under key_analyze_debug_time and updates its label, and the send button stores the typed event.
 * The crash button throws, and the back view finishes the screen. The stored helper looks for the
 * event among the database rows of the newest commit id.
 */
package com.drarania.analyze.inner.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drarania.learningsanalyze.repository.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics2.AnalyticsPrefs;
import app.data.entity.EventEntity;
import dao.EventDao;

/** The analytics debug screen, started by an intent as Android would: each control does its action. */
@RunWith(RobolectricTestRunner.class)
public class InnerEventDebugActivityTest {
    /**
     * Matches by substring in each row's data, and only in the batch with the highest commit id,
     * so the event must be in the latest commit.
     */
    private static boolean stored(String name) {
        EventDao events = Database.getInstance().eventDao();
        for (EventEntity event : events.queryByCommitId(events.getMaxEventCommitId())) {
            if (event.data.contains(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachControlDoesItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, InnerEventDebugActivity.class.getName());
        // A null here means no declared activity matches the intent, so the test fails before
        // building it.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        InnerEventDebugActivity activity = Robolectric.buildActivity(InnerEventDebugActivity.class, intent).setup().get();
        assertEquals("当前未设置，默认时间为30min", activity.timeSettingText.getText().toString());

        // the upload interval: 1 minute while the switch is on, 30 again once it is off
        activity.timeSwitch.performClick();
        assertEquals("1", AnalyticsPrefs.getPref(app, "key_analyze_debug_time", ""));
        assertEquals("时间已重置为1min", activity.timeSettingText.getText().toString());
        activity.timeSwitch.performClick();
        assertEquals("0", AnalyticsPrefs.getPref(app, "key_analyze_debug_time", ""));
        assertEquals("当前未设置，默认时间为30min", activity.timeSettingText.getText().toString());

        // the typed event is stored by the analytics SDK
        activity.eventEditText.setText("debug_test_event");
        activity.sendButton.performClick();
        // Storing happens off the main looper, so the looper is drained and real time passes in 50
        // ms steps, for up to 5 s, before the final assertion.
        long until = System.currentTimeMillis() + 5000;
        while (!stored("debug_test_event") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(stored("debug_test_event"));

        // performClick runs the listener on this thread, so its exception reaches assertThrows
        // directly.
        assertThrows(ArithmeticException.class, () -> activity.crashButton.performClick());

        activity.findViewById(com.drarania.analyze.R.id.back_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
