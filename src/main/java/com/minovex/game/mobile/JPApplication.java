package com.minovex.game.mobile;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.appsflyer.AppsFlyerLib;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.tencent.mmkv.MMKV;
import app.level.repository.JPDatabaseRepository;
import ui.fonts.Fonts;
import app.attribution.AttributionListener;
import app.attribution.ReferrerRunnable;
import app.helper.TaskExecutor;
import app.task.MultiTask;
import androidx.constraintlayout.core.state.a_2;
import com.drarania.luid.LUIDGenerator;
import tracking.EventHub;
import app.geography.GeoLookupState;
import app.geography.GeographyFetchTask;
import app.adsdk.AdsConfig;
import app.adsdk.AdsMixer;
import app.iap.IapInitCallback;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseManager;
import crash.CrashHandler;
import app.util.DeviceInfo;
import analytics.Analytics;
import analytics2.EventProvider;
import analytics2.FacebookEventLogger;
import analytics2.LearningsEventLogger;
import app.analytics.AnalyzeExecutor;
import app.analytics.core.Config;
import app.analytics.core.InitTask;
import app.analytics.event.AnalyticsEvent;
import app.analytics3.EventTracker;
import app.analytics.Dispatcher;
import crash.ActivityTracker;
import crash.LifecycleManager;
import logging.EventLogger;
import session.SessionManager;

/**
 * The app's Application: the shared instance, the main-thread handler and the launch time, and the
 * parts that start with the app.
 */
public class JPApplication extends Application {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String sessionId;
    private static JPApplication instance;
    private long launchTime;

    public static JPApplication getInstance() {
        return instance;
    }

    public static void initInstance(JPApplication application) {
        instance = application;
    }

    /** This Application, or, before onCreate has set it, the process's current one. */
    @SuppressLint("PrivateApi")
    public static Application getApplicationOrFind() {
        if (instance != null) {
            return instance;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getContext() {
        return getApplicationOrFind();
    }

    public long getLaunchTime() {
        return launchTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initInstance(this);
        launchTime = System.currentTimeMillis();
        MMKV.initialize(this);
        JPDatabaseRepository.INSTANCE.buildDatabase(this);
        Fonts.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Regular.ttf");
        Fonts.extraBoldFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf");
        CrashHandler.instance = new CrashHandler();
        initAnalytics();
        initAbTest();
        initAds();
        // Play Billing through the purchase SDK; products are added as the screens ask for prices.
        PurchaseManager.init(new PurchaseInitParameter(this, null, null, null, new IapInitCallback()));
        // The privacy-area answer, ready by the time the main screen asks (status 1: asked).
        GeoLookupState.DEFAULT.status = 1;
        new Thread(new GeographyFetchTask(GeoLookupState.DEFAULT), "geography").start();
        new Thread(new ReferrerRunnable(), "install-referrer").start();
        // AppsFlyer's attribution: into MMKV and the ad config, the analytics' and the revenue rules' properties.
        AppsFlyerLib.getInstance().init("jigsaw", data -> {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            new AttributionListener("").configure(values);
            TaskExecutor.execute(new MultiTask(EventHub.Holder.INSTANCE, values));
        }, this).start(this);
    }

    /** The A/B tests: the cached result merged with the server's, waiting up to 3 s for it. */
    private void initAbTest() {
        AbTestManager.EventCallback events = new AbTestManager.EventCallback() {
            @Override
            public void sendEvent(String eventKey, Bundle bundle) {
                logEvent(eventKey, bundle);
            }

            @Override
            public void setUserProperty(String key, String value) {
                Log.d("AbTest", key + " = " + value);
            }

            @Override
            public void setEventProperty(String key, String value) {
                Log.d("AbTest", key + " = " + value);
            }
        };
        AbTestManager.getInstance().init(new AbInitParams(this, getPackageName(), "abtest/abtest_default_config.json",
                events, remote -> Log.d("AbTest", "result from " + (remote ? "server" : "cache")))
                .setAbResultMode(AbResultMode.remote(3000)));
    }

    /**
     * The ad SDK: its assets' prefix, the config server (a setting, server.api.configservice.example)
     * and what the remote config request tells about the app, the device and the install.
     */
    private void initAds() {
        AdsConfig.Builder builder = new AdsConfig.Builder(this);
        builder.name = "minovex_";
        builder.adEventListener = new EventTracker() {
            @Override
            public void sendEvent(String name, Bundle params) {
                logEvent(name, params);
            }

            @Override
            public void setEventProperty(String key, String value) {
                Log.d("ADSDK", key + " = " + value);
            }
        };
        AdsConfig config = new AdsConfig(builder);
        config.baseUrl = System.getProperty("server.api.configservice.example", "https://api.configservice.example") + "/";
        config.bundleId = getPackageName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            config.appVersion = info.versionName == null ? "" : info.versionName;
            config.versionCode = info.versionCode;
            config.installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            config.appVersion = "";
        }
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        config.androidId = androidId == null ? "" : androidId;
        config.deviceId = config.androidId;
        config.advertisingId = "";
        config.adTestGroupId = "";
        config.regionCode = DeviceInfo.getSimCountryCode(this);
        config.mediaSource = MMKV.defaultMMKV().decodeString("media_source", "");
        config.campaignId = MMKV.defaultMMKV().decodeString("campaign_id", "");
        config.afStatus = MMKV.defaultMMKV().decodeString("af_status", "");
        config.ram = DeviceInfo.getTotalMemory(this);
        config.osVersion = Build.VERSION.SDK_INT;
        AdsMixer.init(config, null);
    }

    /**
     * The analytics SDK: its providers (the in-house one and Facebook's), then its start (database,
     * properties, uploads) on its upload thread; the revenue rules' events go to it too.
     */
    private void initAnalytics() {
        Analytics.handlers.add(new LearningsEventLogger());
        Analytics.handlers.add(new FacebookEventLogger(this));
        for (EventLogger handler : Analytics.handlers) {
            handler.init();
        }
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("Analytics", e);
        }
        AnalyzeExecutor.ExecutorHolder.INSTANCE.executor.execute(new InitTask(Config.ConfigHolder.instance, this,
                "jigsaw_android", "jigsaw-events-secret", getPackageName(), false, 1, version == null ? "" : version,
                "google_play", "unset"));
        // The user's local id, made after the SDK's start on its thread and handed to the analytics.
        AnalyzeExecutor.ExecutorHolder.INSTANCE.executor.execute(new MultiTask(new LUIDGenerator(this), a_2.G));
        app.util.EventTracker.sender = (name, params, amount, networks) -> {
            AnalyticsEvent event = new AnalyticsEvent(name);
            event.params = params;
            event.amount = amount;
            if (networks != null) {
                event.platforms = new EventProvider[networks.size()];
                for (int i = 0; i < networks.size(); i++) {
                    event.platforms[i] = new EventProvider(networks.get(i));
                }
            }
            app.analytics.Analytics.logEvent(event);
        };
        // The SDK follows the activities: while in front a full commit is handed on at each check,
        // and a return after the session timeout starts a new session.
        LifecycleManager lifecycle = new LifecycleManager();
        lifecycle.detector = () -> Dispatcher.Holder.instance.schedule(false);
        lifecycle.listener = new LifecycleManager.Listener() {
            @Override
            public void onAppLaunch() {
            }

            @Override
            public void onSessionTimeout() {
                SessionManager.getInstance().sessionId = System.currentTimeMillis();
            }

            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
            }
        };
        registerActivityLifecycleCallbacks(new ActivityTracker(lifecycle));
    }

    /** An SDK's event (A/B tests, ads) for the app's analytics. */
    private static void logEvent(String name, Bundle params) {
        AnalyticsEvent event = new AnalyticsEvent(name);
        event.params = params;
        app.analytics.Analytics.logEvent(event);
    }
}
