package com.minovex.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import standin.OnStandInServer;

import com.google.gson.Gson;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.model.AbFinalData;
import com.minovex.abtest.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.minovex.abtest.util.AbTestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;


@RunWith(RobolectricTestRunner.class)
public class AbTestTest extends OnStandInServer {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AtomicReference<Boolean> result = new AtomicReference<>();

    private AbDataManager init(String productionId, boolean dyeing) throws InterruptedException {
        AbTestManager.EventCallback callback = new AbTestManager.EventCallback() {
            public void sendEvent(String eventKey, Bundle bundle) {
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
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void theServersConfigIsMergedIntoTheResult() throws Exception {
        AbTestUtil.setGroupId(context, "10");
        AbDataManager manager = init("com.minovex.game.mobile", false);

        assertEquals(Boolean.TRUE, result.get());
        assertEquals(5, manager.getData().get("hint_count"));
        assertEquals("after_level", manager.getData().get("show_rate_dialog"));
        assertEquals("hints_a", manager.getAllTag());
        assertEquals("[abtest_init ]", events.toString());
    }

    @Test
    public void withoutTheServersAnswerTheCachedResultIsUsed() throws Exception {
        AbDataManager manager = init("unknown.production", false);

        assertEquals(Boolean.FALSE, result.get());
        assertTrue(manager.getData().isEmpty());
    }

    @Test
    public void dyeingMarksTheExperimentOfAParameterOnce() throws Exception {
        AbTestUtil.setGroupId(context, "60");
        AbDataManager manager = init("com.minovex.game.mobile", true);

        manager.dyeingAbTest("show_rate_dialog");
        assertEquals("", manager.getDyeingTag());
        manager.dyeingAbTest("hint_count");
        manager.dyeingAbTest("hint_count");
        assertEquals("hints_b", manager.getDyeingTag());
        assertEquals("[abtest_init , abtest_dyeing hints_b]", events.toString());
    }

    @Test
    public void mergeOrderIsCacheThenDefaultsThenTheExperimentsMet() {
        AbTestUtil.setGroupId(context, "30");
        Gson gson = AbDataManager.getGson();
        AbFinalData cached = AbFinalData.getFromJson(gson, "{\"data\":{\"a\":1,\"b\":1},\"tags\":{\"a\":\"old\"}}");
        AbFullConfig config = AbFullConfig.getFromJson(gson, "{\"version_code\":7,\"defaults\":{\"b\":2,\"c\":2},"
                + "\"experiments\":["
                + "{\"name\":\"e1\",\"groups\":[{\"tag\":\"t1\",\"from\":0,\"to\":99,\"params\":{\"c\":3,\"d\":3}}]},"
                + "{\"name\":\"e2\",\"groups\":[{\"tag\":\"low\",\"from\":0,\"to\":29,\"params\":{\"d\":9}},"
                + "{\"tag\":\"t2\",\"from\":30,\"to\":99,\"params\":{\"d\":4}}]},"
                + "{\"name\":\"e3\",\"conditions\":{\"country\":[\"zz\"]},\"groups\":[{\"tag\":\"t3\",\"from\":0,\"to\":99,\"params\":{\"a\":5}}]}]}");

        String merged = gson.toJson(AbFinalData.mergeFullConfigData(cached, config, context));

        assertEquals("{\"versionCode\":7,\"groupId\":\"30\",\"data\":{\"a\":1,\"b\":2,\"c\":3,\"d\":4},"
                + "\"tags\":{\"c\":\"t1\",\"d\":\"t2\"}}", merged);
        assertFalse(merged.contains("t3"));
    }
}
