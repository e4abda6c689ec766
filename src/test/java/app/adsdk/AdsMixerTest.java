/*
 * Robolectric tests that drive the AdsMixer facade through the app's real startup and the AppLovin
 * MAX adapter. Before each test, freshStart resets the process-wide singletons and reruns the
 * application's onCreate. startApp then starts an activity and waits until the remote config is
 * read. Tests load and show placements while one shared listener appends each callback to calls as
 * an "event placement" string. Main-looper work runs only when idle() or idleFor is called, so
 * each load or show is followed by idle() before its results are checked.
 */
package app.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.minovex.adsdk.core.AdListener;
import com.minovex.adsdk.core.ConfigRepository;
import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.OnStandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adnetwork.ApiClientHolder;
import ads.sdk2.AdPlacement;
import ads.sdk2.AnalyticsLogger;
import ads.strategy.AdLoadStrategy;
import adsdk.adapters.AdapterRepository;
import app.adrevenue.AdRevenueManager;
import app.ads2.AdUtils;
import app.analytics3.EventTracker;
import app.analytics3.TaskDispatcher;
import app.bridge.AdImpressionCallback;
import app.bridge.ImpressionData;
import app.config.TextValue;
import app.consent.AdapterError;
import helpers.TextStreams;
import lifecycle.AppLifecycleState;

@RunWith(RobolectricTestRunner.class)
public class AdsMixerTest extends OnStandInServer {
    /**
     * Ordered log of listener callbacks. JUnit builds a new test instance per test, so it starts
     * empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback is written as event name plus placement id, and errors also append the adapter
     * error code. One assertEquals on calls therefore checks the order and the content of the
     * callbacks together.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onImpression(String placementId) {
            calls.add("impression " + placementId);
        }

        @Override
        public void onAdClose(String placementId) {
            calls.add("close " + placementId);
        }

        @Override
        public void onAdClicked(String placementId) {
            calls.add("click " + placementId);
        }

        @Override
        public void onAdUnitError(String placementId, AdapterError error) {
            calls.add("error " + placementId + " " + error.code);
        }

        @Override
        public void onAdUnitLoaded(String placementId) {
            calls.add("loaded " + placementId);
        }

        @Override
        public void onRewardedVideoCompleted(String placementId) {
            calls.add("reward " + placementId);
        }
    };

    /** Robolectric keeps the app's singletons from test to test: start as a new process would. */
    @Before
    public void freshStart() {
        TaskDispatcher.instance = null;
        AppLifecycleState.instance = null;
        ApiClientHolder.instance = null;
        AdapterRepository.InstanceHolder.instance.adapterByPlatform.clear();
        AdsManager manager = AdsManager.Holder.INSTANCE;
        // initialized must be false again, because initReadsTheLocalConfigThenTheRemoteOne asserts
        // it is false before startApp.
        manager.initialized = false;
        manager.bannerAds.clear();
        manager.interstitialAds.clear();
        manager.rewardedAds.clear();
        manager.lastShowTime.clear();
        // onCreate runs last, after every reset above, so the app's startup builds its state on
        // the cleared singletons and not on a previous test's leftovers.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** An activity starts: the app is in front, the SDK ends its init and reads the remote config. */
    private ActivityController<Activity> startApp() throws InterruptedException {
        // The latch is registered before the activity starts, so the remote-config task cannot
        // finish unnoticed. If it has not finished within 10 seconds, the assertTrue fails the
        // test.
        CountDownLatch remote = new CountDownLatch(1);
        TaskDispatcher.getInstance().whenAvailable("task_key_get_remote_config", remote::countDown);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(remote.await(10, TimeUnit.SECONDS));
        // Runs the main-looper work posted once the remote config has been read.
        idle();
        return controller;
    }

    private static void idle() {
        // Runs every main-looper task due at the current clock time, but not delayed ones. The
        // retry test advances the clock with idleFor for those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> unitIds(String placement) {
        List<String> ids = new ArrayList<>();
        // Lists a placement's ad unit ids in config order. It throws NullPointerException if the
        // placement is absent from the config.
        for (AdPlacement unit : ConfigRepository.InstanceHolder.instance.placements.get(placement).adUnits) {
            ids.add(unit.adUnitId);
        }
        return ids;
    }

    @Test
    public void initReadsTheLocalConfigThenTheRemoteOne() throws Exception {
        ConfigRepository repository = ConfigRepository.InstanceHolder.instance;
        // Before any activity starts, only the local config is loaded: id local_1, with
        // max_reward_1 as the sole rewarded unit. After startApp, the remote config takes over and
        // puts max_reward_2 ahead of it.
        assertEquals("local_1", repository.configId);
        assertEquals(asList("max_reward_1"), unitIds("rewarded"));
        assertFalse(AdsManager.Holder.INSTANCE.initialized);
        startApp();
        assertTrue(AdsManager.Holder.INSTANCE.initialized);
        assertEquals("remote_1", repository.configId);
        assertEquals(asList("max_reward_2", "max_reward_1"), unitIds("rewarded"));
    }

    @Test
    public void bannerShowsInItsContainerAndStopsWhileItsActivityIsPaused() throws Exception {
        ActivityController<Activity> controller = startApp();
        Activity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The listener is set before load, so the "loaded" callback is recorded too.
        AdsMixer.setListener("banner", listener);
        AdsMixer.load("banner");
        idle();
        AdsMixer.showBanner("banner", container);
        idle();
        // showBanner adds a MaxAdView as the container's first child. Pausing the activity hides
        // that same view (GONE) and resuming shows it again, without removing it.
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        assertEquals(asList("loaded banner", "impression banner"), calls);
        controller.pause();
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void interstitialLoadsShowsAndReloadsAfterClose() throws Exception {
        startApp();
        List<String> events = new CopyOnWriteArrayList<>();
        // The static tracker is swapped out so that event names are captured. A
        // CopyOnWriteArrayList is used because the events may be added off the test thread.
        AnalyticsLogger.tracker = new EventTracker() {
            @Override
            public void sendEvent(String name, android.os.Bundle params) {
                events.add(name);
            }

            @Override
            public void setEventProperty(String key, String value) {
            }
        };
        AdsMixer.setListener("interstitial", listener);
        AdsMixer.load("interstitial");
        idle();
        assertTrue(AdsMixer.isReady("interstitial", "trace", "page"));
        AdsMixer.show("interstitial", "trace", "page");
        idle();
        // A single show followed by idle runs the whole cycle: impression and close, then an
        // automatic reload that produces a second "loaded".
        assertEquals(asList("loaded interstitial", "impression interstitial", "close interstitial", "loaded interstitial"), calls);
        // Waiting on an empty task submitted to TextStreams.executor lets analytics work already
        // queued there finish before the events are checked.
        TextStreams.executor.submit(() -> { }).get();
        // containsAll checks only that these four events are present, not their order or how often
        // each occurs.
        assertTrue(events.containsAll(asList("adsdk_ad_is_ready", "adsdk_ad_show", "adsdk_mediation_callback_received", "adsdk_ad_close")));
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        startApp();
        AdsMixer.setListener("rewarded", listener);
        AdsMixer.load("rewarded");
        idle();
        AdsMixer.show("rewarded", "trace", "page");
        idle();
        // For a rewarded placement, the reward callback falls between impression and close, and
        // the placement then reloads.
        assertEquals(asList("loaded rewarded", "impression rewarded", "reward rewarded", "close rewarded", "loaded rewarded"), calls);
    }

    @Test
    public void impressionRevenueReachesTheGrtBridge() throws Exception {
        List<ImpressionData> impressions = new CopyOnWriteArrayList<>();
        AdImpressionCallback bridge = new AdImpressionCallback(impressions::add);
        // The bridge joins a process-wide listener list. The finally block removes it so that
        // later tests do not keep feeding it.
        AdRevenueManager.Holder.INSTANCE.listeners.add(bridge);
        try {
            startApp();
            AdsMixer.load("interstitial");
            idle();
            AdsMixer.show("interstitial", "trace", "page");
            idle();
            // Revenue is reported through AdUtils.workerHandler's own looper, which the
            // main-looper idle does not drain.
            shadowOf(AdUtils.workerHandler.getLooper()).idle();
            assertEquals(1, impressions.size());
            ImpressionData impression = impressions.get(0);
            // The impression must carry MaxAd.REVENUE, compared within 1e-9, along with the unit
            // id, format and network.
            assertEquals(MaxAd.REVENUE, impression.revenue, 1e-9);
            assertEquals("max_inter_1", impression.adUnit);
            assertEquals("interstitial", impression.adFormat);
            assertEquals("AppLovin", impression.network);
        } finally {
            AdRevenueManager.Holder.INSTANCE.listeners.remove(bridge);
        }
    }

    @Test
    public void noLoadInTheBackground() throws Exception {
        // pause then stop put the app in the background before load. Load fails at once, with no
        // idle needed, reporting code 2010, and the MAX adapter holds no pending load callback.
        startApp().pause().stop();
        AdsMixer.setListener("interstitial", listener);
        AdsMixer.load("interstitial");
        assertEquals(asList("error interstitial 2010"), calls);
        // Only one adapter is registered here, so the first value is the MAX adapter.
        MaxMediationAdapter max = (MaxMediationAdapter) AdapterRepository.InstanceHolder.instance.adapterByPlatform.values().iterator().next();
        assertTrue(max.loadCallbacks.isEmpty());
    }

    @Test
    public void failedLoadsRetryAfterDoublingDelaysUpToAMinute() throws Exception {
        startApp().pause().stop();
        AdsMixer.load("interstitial");
        // After each failed background load, the next retry is posted on the main looper after 2,
        // 4, 8, 16 and 32 seconds, then 64 and 64 again. Each round checks that delay and then
        // advances the clock by it, so the retry runs and schedules the next one.
        for (long seconds : new long[]{2, 4, 8, 16, 32, 64, 64}) {
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // getNextScheduledTaskTime is an uptime, so subtracting the current uptime gives the
            // delay.
            assertEquals(seconds * 1000, next.toMillis() - SystemClock.uptimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        }
    }

    @Test
    public void aLaterConfigUpdatesTheAdUnitsItRepeats() throws Exception {
        ConfigRepository repository = ConfigRepository.InstanceHolder.instance;
        // The same config is parsed twice, with price 1 and then price 5. The test expects unit
        // again_a to end up with the later parse's price, 5, as its floorPrice.
        for (int price : new int[]{1, 5}) {
            repository.parseConfig(new TextValue("{configId:'again',placements:[{placementName:'again',"
                    + "placementType:'interstitial',optionAdUnits:["
                    + "{adUnitId:'again_a',requestNetwork:'max',adType:'interstitial',groupName:'g',priority:1,idType:'max',price:" + price + "}]}],"
                    + "networkConfig:[{requestNetwork:'max',appId:'k'}]}"));
        }
        assertEquals(5, repository.adUnitsByKey.get("again_a").floorPrice, 0);
    }

    @Test
    public void theBestPayingReadyUnitIsShownAndAShownOneIsPassedOver() throws Exception {
        // Two units share group g and priority 1 but differ in price: pair_a costs 1 and pair_b
        // costs 3.
        ConfigRepository.InstanceHolder.instance.parseConfig(new TextValue("{configId:'pair',placements:[{placementName:'pair',"
                + "placementType:'interstitial',optionAdUnits:["
                + "{adUnitId:'pair_a',requestNetwork:'max',adType:'interstitial',groupName:'g',priority:1,idType:'max',price:1},"
                + "{adUnitId:'pair_b',requestNetwork:'max',adType:'interstitial',groupName:'g',priority:1,idType:'max',price:3}]}],"
                + "networkConfig:[{requestNetwork:'max',appId:'k'}]}"));
        startApp();
        AdsMixer.load("pair");
        idle();
        // The cast holds only while the pair placement's interstitial is backed by an
        // AdLoadStrategy.
        AdLoadStrategy strategy = (AdLoadStrategy) AdsManager.Holder.INSTANCE.getInterstitial("pair").adapter;
        // checkReady(false) first returns pair_b, the higher price. Right after pair_b is shown,
        // with no idle in between, pair_a is returned instead.
        assertEquals("pair_b", strategy.checkReady(false).adUnitId);
        AdsMixer.show("pair", "trace", "page");
        assertEquals("pair_a", strategy.checkReady(false).adUnitId);
    }
}
