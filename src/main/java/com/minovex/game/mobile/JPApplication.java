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

import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.tencent.mmkv.MMKV;
import app.level.repository.JPDatabaseRepository;
import ui.fonts.Fonts;
import app.attribution.ReferrerRunnable;
import app.geography.GeoLookupState;
import app.geography.GeographyFetchTask;
import app.adsdk.AdsConfig;
import app.adsdk.AdsMixer;
import app.iap.IapInitCallback;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseManager;
import crash.CrashHandler;
import app.util.DeviceInfo;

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
        initAbTest();
        initAds();
        // Play Billing through the purchase SDK; products are added as the screens ask for prices.
        PurchaseManager.init(new PurchaseInitParameter(this, null, null, null, new IapInitCallback()));
        // The privacy-area answer, ready by the time the main screen asks (status 1: asked).
        GeoLookupState.DEFAULT.status = 1;
        new Thread(new GeographyFetchTask(GeoLookupState.DEFAULT), "geography").start();
        new Thread(new ReferrerRunnable(), "install-referrer").start();
    }

    /** The A/B tests: the cached result merged with the server's, waiting up to 3 s for it. */
    private void initAbTest() {
        AbTestManager.EventCallback events = new AbTestManager.EventCallback() {
            @Override
            public void sendEvent(String eventKey, Bundle bundle) {
                Log.d("AbTest", eventKey + " " + bundle);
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
}
