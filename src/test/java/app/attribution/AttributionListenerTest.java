/*
 * Robolectric tests of how attribution answers are stored. The setup waits until the app's start
 * has received its organic answer and that answer has reached both SdkHolder's app info and
 * EventHub's country filter. The tests then read MMKV keys and app info: the start's values, then
 * what a later configure call changes.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.analytics.core.Config;
import sdk.SdkHolder;
import tracking.EventHub;

/** AppsFlyer's attribution, which the app's start asks for (its stand-in answers organic). */
@RunWith(RobolectricTestRunner.class)
public class AttributionListenerTest {

    @Before
    public void startAnswered() throws Exception {
        // the analytics start first (the answer comes on the main thread, which waits here)
        for (int i = 0; i < 200 && !Config.ConfigHolder.instance.initialized; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "Organic".equals(SdkHolder.Holder.instance.appInfo.afStatus)
                && "Organic".equals(EventHub.Holder.INSTANCE.countryFilter.afStatus));
    }

    @Test
    public void theStartsAttributionLandsInMmkvTheAnalyticsAndTheRevenueRules() throws Exception {
        MMKV mmkv = MMKV.defaultMMKV();
        // The start stores media_source as the text "null" and Organic under both af_status and
        // AF_STATUS, sets campaign_init, and leaves app info's media source as "unset".
        assertEquals("null", mmkv.decodeString("media_source"));
        assertEquals("Organic", mmkv.decodeString("af_status"));
        assertEquals("Organic", mmkv.decodeString("AF_STATUS", ""));
        assertTrue(mmkv.decodeBool("campaign_init", false));
        await(() -> "unset".equals(SdkHolder.Holder.instance.appInfo.mediaSource));
    }

    @Test
    public void laterDataChangesTheStatusButNotTheFirstSourceOrCampaign() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("media_source", "ads_network");
        data.put("campaign_id", "c-7");
        data.put("adset_id", "s-3");

        // With non-organic data, only AF_STATUS and the app info change. media_source and
        // af_status keep the first values, and adset is never written.
        new AttributionListener("").configure(data);

        MMKV mmkv = MMKV.defaultMMKV();
        assertEquals("null", mmkv.decodeString("media_source"));
        assertEquals("Organic", mmkv.decodeString("af_status"));
        assertEquals("Non-organic", mmkv.decodeString("AF_STATUS", ""));
        assertNull(mmkv.decodeString("adset"));
        await(() -> "ads_network".equals(SdkHolder.Holder.instance.appInfo.mediaSource));
        assertEquals("Non-organic", SdkHolder.Holder.instance.appInfo.afStatus);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Each round advances the main-looper clock by 50 ms and also sleeps 50 ms of real time,
        // so both delayed main-thread posts and background work get to run. After 200 rounds,
        // about 10 seconds, it fails with "timed out".
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }
}
