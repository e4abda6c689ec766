/*
 * Checks the remote revenue rules under OnStandInServer. It covers the rules fetched at the first
 * app start, storing and parsing only a new config version, and the SIM country lookup. It also
 * covers how LTV, purchase, IAP and count rules turn ad impressions and purchases into events.
 * Outgoing events are caught by setting EventTracker.sender to a lambda that adds each event's
 * name, networks and sorted params to sent as one string. The prefs cache is cleared before each
 * test and the sender after each one.
 */
package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import standin.OnStandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ads.sdk2.AdPlacement;
import app.ad.config.AdConfig2;
import app.adrevenue.AdRevenueManager;
import app.ads2.AdUtils;
import app.bridge.AdValue;
import app.dispatch.DispatchTask;
import app.bridge.ImpressionData;
import app.helper.ConfigTask;
import app.helper.RemoteConfigLoader;
import app.helper.TaskExecutor;
import app.helper.ConfigManager;
import app.model.BannerConfig;
import app.model.IapConfig;
import app.model.LtvConfig;
import app.model.RevenueConfig;
import app.support.PrefsCache;
import app.task.MultiTask;
import app.util.EventTracker;
import com.google.firebase.c_2;
import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.core.ConfigRepository;
import tracking.EventHub;
import tracking.LtvManager;

@RunWith(RobolectricTestRunner.class)
public class RevenueRulesTest extends OnStandInServer {
    /**
     * Holds one string per sent event, in sending order, as the sender lambdas format them.
     */
    private final List<String> sent = new ArrayList<>();

    /** Each test's app has fresh prefs, but the SDK's cache of them outlives it in this JVM. */
    @Before
    public void freshPrefs() {
        PrefsCache.InstanceHolder.instance.stores.clear();
    }

    @After
    public void noSender() {
        // The sender is static, so it is cleared or a later test would still add to this
        // instance's list.
        EventTracker.sender = null;
    }

    private JSONObject fetch(String productionId) throws Throwable {
        // Installed before the fetch, so events sent while fetching land in sent too.
        EventTracker.sender = (name, params, amount, networks) -> sent.add(name + " " + networks + " " + describe(params));
        return new RemoteConfigLoader(new AdConfig2(new AdConfig2.Builder(RuntimeEnvironment.getApplication())))
                .fetchConfig(productionId, "");
    }

    private static String describe(Bundle params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Bundle keys have no set order; sorting makes describe's text the same on every run, e.g.
        // "currency=USD;value=1.0;".
        java.util.Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.get(key)).append(';');
        }
        return text.toString();
    }

    /**
     * The unit "unit-1" matches the placement the first test registers under that key.
     */
    private static ImpressionData impression(double revenue, String format) {
        ImpressionData data = new ImpressionData();
        data.revenue = revenue;
        data.adFormat = format;
        data.adUnit = "unit-1";
        data.network = "AppLovin";
        return data;
    }

    @Test
    public void theRulesComeAtTheFirstFrontAndTheAdSdksRevenueDrivesThem() throws Exception {
        EventHub hub = EventHub.Holder.INSTANCE;
        Robolectric.buildActivity(Activity.class).setup();
        // Polls up to 200 times at 50 ms, about 10 seconds, for the five rules of the first start.
        for (int i = 0; i < 200 && hub.events.size() != 5; i++) {
            Thread.sleep(50);
        }
        assertEquals(5, hub.events.size());
        assertEquals("3", ConfigManager.InstanceHolder.instance.getConfigVersion());
        assertTrue(ConfigManager.InstanceHolder.instance.getConfigFile(RuntimeEnvironment.getApplication()).exists());

        AdPlacement unit = new AdPlacement();
        // With a floor price of 20, the event below carries value=0.02.
        unit.floorPrice = 20;
        unit.platform = AdPlatform.APPLOVINMAX;
        unit.adType = AdType.INTERSTITIAL;
        unit.secondaryNetwork = "AppLovin";
        ConfigRepository.InstanceHolder.instance.adUnitsByKey.put("unit-1", unit);
        EventTracker.sender = (name, params, amount, networks) -> sent.add(name + " " + networks + " " + describe(params));
        // Reports an impression of unit-1 to the revenue manager; work it posts to AdUtils' worker
        // looper runs when that looper is idled.
        new DispatchTask(AdRevenueManager.Holder.INSTANCE, "unit-1", null).run();
        shadowOf(AdUtils.workerHandler.getLooper()).idle();

        // (each app start of this JVM's tests has added its listener: each gives the same)
        assertEquals(Collections.singleton("ad_impression [firebase] ad_format=interstitial;ad_platform=max;"
                + "ad_source=AppLovin;ad_unit_name=unit-1;currency=USD;value=0.02;"), new HashSet<>(sent));
    }

    @Test
    public void onlyANewVersionIsStoredAndParsedAndAFailureIsReported() {
        ConfigManager manager = ConfigManager.InstanceHolder.instance;
        AdConfig2.Builder builder = new AdConfig2.Builder(RuntimeEnvironment.getApplication());
        builder.name = "com.minovex.game.mobile";
        EventHub fetched = new EventHub();
        // Run with 2, the task gives five rules the first time and none the second, when nothing
        // new was fetched.
        new ConfigTask(manager, new AdConfig2(builder), new c_2(fetched), 2).run();
        assertEquals(5, fetched.events.size());
        EventHub again = new EventHub();
        new ConfigTask(manager, new AdConfig2(builder), new c_2(again), 2).run();
        assertTrue(again.events.isEmpty());
        // the stored rules, as the next start reads them
        new ConfigTask(manager, new AdConfig2(builder), new c_2(again), 1).run();
        // All five come back from storage, though the fetch before found nothing new.
        assertEquals(5, again.events.size());

        // This sender leaves out the networks.
        EventTracker.sender = (name, params, amount, networks) -> sent.add(name + " " + describe(params));
        // An unknown production name makes the fetch fail; the failure goes out as one
        // uac_config_get_error event with code 0.
        builder.name = "unknown.production";
        new ConfigTask(manager, new AdConfig2(builder), new c_2(again), 2).run();
        assertEquals("[uac_config_get_error error_code=0;error_msg=status not successful;]", sent.toString());
    }

    @Test
    public void theCountryIsTakenFromTheSimOnceAndKeptInLowerCase() throws InterruptedException {
        CountDownLatch startDone = new CountDownLatch(1);
        // Waits until TaskExecutor has run a task queued now, before the test changes the SIM and
        // the stored country.
        TaskExecutor.execute(startDone::countDown);
        startDone.await();
        Application app = RuntimeEnvironment.getApplication();
        AdConfig2 settings = new AdConfig2(new AdConfig2.Builder(app));
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
        sim.setSimCountryIso("FR");
        // The stored country is removed so the next run must read the SIM.
        PrefsCache.InstanceHolder.instance.getDefaultStore(app).edit().remove("sp_key_country").apply();
        EventHub first = new EventHub();
        new MultiTask(first, settings).run();
        // "FR" is kept lower-cased as "fr".
        assertEquals("fr", first.countryFilter.country);

        sim.setSimCountryIso("DE");
        EventHub later = new EventHub();
        new MultiTask(later, settings).run();
        // Still "fr" although the SIM now says "DE": once a country is stored, it is used.
        assertEquals("fr", later.countryFilter.country);
    }

    @Test
    public void ltvTiersReportTheRevenueSinceTheirLastReport() throws Throwable {
        List<Event> events = new ArrayList<>();
        LtvConfig.parseEvents(events, fetch("com.minovex.game.mobile"));
        Event ltv = events.get(0);
        // Traced against revenue since each tier's last report: 0.75 reaches 0.5, so ltv_0_5 sends
        // 0.75. Adding 0.25 gives ltv_1 1.0, which it sends, while ltv_0_5 has only 0.25. Adding
        // 0.5 gives ltv_0_5 0.75 again, while ltv_1 has only 0.5.
        double[] revenues = {0.75, 0.25, 0.5};
        for (double revenue : revenues) {
            // The total revenue is added before each impression is reported.
            LtvManager.Holder.INSTANCE.addRevenue(revenue);
            ltv.reportAdImpression(impression(revenue, "BANNER"));
        }
        assertEquals("[ltv_0_5 [appsflyer, firebase] currency=USD;value=0.75;, ltv_1 [appsflyer] currency=USD;value=1.0;, "
                + "ltv_0_5 [appsflyer, firebase] currency=USD;value=0.75;]", sent.toString());
    }

    @Test
    public void purchaseRevenueGivesAppsflyerItsOwnKeys() throws Throwable {
        List<Event> events = new ArrayList<>();
        RevenueConfig.parseEvents(events, fetch("com.minovex.game.mobile"));
        AdValue value = new AdValue();
        value.value = 10.0;
        value.currencyCode = "EUR";

        // 10.0 EUR goes out as 7.0 to both AppsFlyer and Facebook; AppsFlyer also gets af_currency
        // and af_revenue.
        events.get(0).reportPurchase(value);

        assertEquals("[purchase_revenue [appsflyer] af_currency=EUR;af_revenue=7.0;currency=EUR;value=7.0;, "
                + "purchase_revenue [facebook] currency=EUR;value=7.0;]", sent.toString());
    }

    @Test
    public void anIapEventGoesOutOnlyInItsCountries() throws Throwable {
        List<Event> events = new ArrayList<>();
        IapConfig.parseEvents(events, fetch("com.minovex.game.mobile"));
        AdValue value = new AdValue();
        value.value = 2.0;
        value.currencyCode = "USD";

        // The same 2.0 USD purchase is reported with country fr and then gb; only one event goes
        // out, with value 1.4.
        events.get(0).countryFilter.country = "fr";
        events.get(0).reportPurchase(value);
        events.get(0).countryFilter.country = "gb";
        events.get(0).reportPurchase(value);

        assertEquals("[fb_purchase [facebook] fb_currency=USD;value=1.4;]", sent.toString());
    }

    @Test
    public void aCountRuleSendsItsEventOnceAtItsCount() throws Throwable {
        List<Event> events = new ArrayList<>();
        BannerConfig.parseEvents(events, fetch("com.minovex.game.mobile"));
        // Seven impressions of 0.001, the first "INTER" and the rest "BANNER"; banner_5 is sent
        // once with count=5 and not again at the sixth or seventh.
        for (int i = 0; i < 7; i++) {
            events.get(0).reportAdImpression(impression(0.001, i == 0 ? "INTER" : "BANNER"));
        }
        assertEquals("[banner_5 [firebase] count=5;]", sent.toString());
    }
}
