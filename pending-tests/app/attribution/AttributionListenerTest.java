package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import info.AppInfo;
import sdk.SdkHolder;

@RunWith(RobolectricTestRunner.class)
public class AttributionListenerTest {

    @Test
    public void conversionDataLandsInMmkvAndTheAnalyticsProperties() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("media_source", "ads_network");
        data.put("campaign_id", "c-7");
        data.put("adset_id", "s-3");

        new AttributionListener("").configure(data);

        MMKV mmkv = MMKV.defaultMMKV();
        assertEquals("ads_network", mmkv.decodeString("media_source"));
        assertEquals("c-7", mmkv.decodeString("campaign_id"));
        assertEquals("Non-organic", mmkv.decodeString("AF_STATUS", ""));
        assertEquals("s-3", mmkv.decodeString("adset"));
        assertEquals("c-7", mmkv.decodeString("campaign"));
        assertTrue(mmkv.decodeBool("campaign_init", false));
        AppInfo info = null;
        for (int i = 0; i < 200 && (info == null || !"Non-organic".equals(info.afStatus)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            info = SdkHolder.Holder.instance.appInfo;
        }
        assertEquals("ads_network", info.mediaSource);
        assertEquals("Non-organic", info.afStatus);
    }
}
