/*
 * Builds analytics bundles for config update errors and core init errors, then passes them to
 * logEvent. logEvent drops every event while no tracker is set, prints the bundle to the debug log
 * when AdUtils.ready is set, and queues an EventRunnable on a shared single-thread executor. Both
 * error methods read the session id from the SessionStore singleton, which creates the id on first
 * request. Each error method catches any Throwable and only prints it, so a failure while
 * gathering fields never reaches the caller.
 */
package ads.sdk2;

import android.os.Bundle;

import app.log.Logger2;

import com.minovex.adsdk.core.ConfigRepository;

import d1.EventRunnable;

import helpers.TextStreams;

import app.adsdk.AdsConfig;

import app.ads2.AdUtils;

import app.analytics3.EventTracker;

import lifecycle.AppLifecycleState;

import java.util.concurrent.Executors;

public class AnalyticsLogger {

    /**
     * 配置更新错误
     */
    public static void logConfigUpdateError(String code, String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("config_id", ConfigRepository.InstanceHolder.instance.configId);
            bundle.putString("sdk_version", "4.5.3.5");
            // getSessionId creates a random UUID on its first call and returns that same id
            // afterwards, so events in one process share it while sessionId is left unchanged.
            bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
            bundle.putString("error_code", code);
            bundle.putString("error_message", message);
            logEvent("adsdk_config_update_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logCoreInitError(int code, String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sdk_version", "4.5.3.5");
            bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());

            // adsConfig is used without a null check; if sdk is null the NullPointerException goes
            // to the catch below and no event is logged.
            AdsConfig adsConfig = AppLifecycleState.getInstance().sdk;
            bundle.putString("country", adsConfig.regionCode);
            bundle.putString("advertising_id", adsConfig.advertisingId);
            bundle.putDouble("ram", adsConfig.ram);
            bundle.putDouble("os_version", adsConfig.osVersion);
            bundle.putString("version_name", adsConfig.appVersion);
            bundle.putString("campaign_id", adsConfig.campaignId);
            bundle.putString("media_source", adsConfig.mediaSource);
            bundle.putString("device", adsConfig.deviceId);
            bundle.putDouble("living_day", ConfigRepository.InstanceHolder.instance.getLivingDays());
            bundle.putInt("sample_number", AdUtils.getSampleNumber());
            // The numeric code is turned into a string, so error_code has the same string type as
            // in logConfigUpdateError.
            bundle.putString("error_code", String.valueOf(code));
            bundle.putString("error_message", message);
            logEvent("adsdk_core_init_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and unset by default; logEvent returns early for every event until this is assigned.
     */
    public static EventTracker tracker;

    /**
     * Nothing is sent until tracker is set. When AdUtils.ready, the bundle is written to the
     * debug log first. The shared executor is created on first use; its single thread runs events
     * in the order they were submitted.
     */
    public static void logEvent(String name, Bundle bundle) {
        if (tracker == null) {
            return;
        }
        // AdUtils.ready only controls the local debug print; the event is queued either way.
        if (AdUtils.ready) {
            logBundle(name, bundle, true);
        }
        Runnable runnable = new EventRunnable(name, bundle, 2);
        if (TextStreams.executor == null) {
            TextStreams.executor = Executors.newSingleThreadExecutor();
        }
        TextStreams.executor.submit(runnable);
    }

    /**
     * Prints each key with its value and runtime type; a null value has its type printed as
     * null.
     */
    public static void logBundle(String name, Bundle bundle, boolean send) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name).append(":\n");
        for (String key: bundle.keySet()) {
            stringBuilder.append("[ ").append(key).append(" = ").append(bundle.get(key)).append(" ]")
                    .append(" --> ").append(bundle.get(key) == null ? "null" : bundle.get(key).getClass().getSimpleName()).append("\n");
        }
        // send only picks the log tag; logEvent, the only caller here, always passes true.
        String tag = send ? "ADEVENT_REAL_SEND" : "ADEVENT_NOT_SEND";
        Logger2.log(tag, stringBuilder.toString());
    }
}
