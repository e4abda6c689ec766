/*
 * Runs SDK initialization in two stages, chosen by kind. Kind 0, started from AdsMixer.init,
 * starts the APPLOVINMAX adapter and registers a kind 1 copy with TaskDispatcher under the
 * app-enter-front key. The kind 1 run logs an adsdk_core_init event with config, session, device
 * and package versions, then sets the manager's initialized flag and drains its queued loads. It
 * then reports success to the callback and fetches the remote config. That fetch reports back
 * through RemoteConfigListener, which marks the remote-config task ready.
 */
package app.adsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

import ads.sdk2.AnalyticsLogger;
import ads.sdk2.SessionStore;
import adsdk.adapters.AdapterRepository;
import app.ads2.AdUtils;
import app.analytics3.EventTracker;
import app.analytics3.InitCallback;
import app.analytics3.TaskDispatcher;
import app.remoteconfig.AdRemoteConfig;
import app.request.RequestConfig;
import app.util.DeviceInfo;
import app.util.MainThreadHandler;
import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AppLifecycleManager;
import com.minovex.adsdk.core.ConfigRepository;
import lifecycle.AppLifecycleState;

public final class InitTask implements Runnable {
    public final int kind;
    public final AdsManager manager;
    /**
     * The app's EventTracker from AdsConfig, or null.
     */
    public final EventTracker config;
    public final InitCallback callback;

    public InitTask(AdsManager manager, EventTracker config, InitCallback callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdsManager mgr = this.manager;
        EventTracker cfg = this.config;
        InitCallback cb = this.callback;

        // Kind 0 schedules the rest of the initialization, kind 1 performs it
        switch (kind) {
            case 0: {
                // The same manager, tracker and callback are passed on, so the second stage works
                // on the same state.
                TaskDispatcher.getInstance().whenAvailable("task_key_app_enter_front",
                        new InitTask(mgr, cfg, cb, 1));
                AdapterRepository adapterRepository = AdapterRepository.InstanceHolder.instance;
                Adapter adapter = adapterRepository.adapterByPlatform.get(AdPlatform.APPLOVINMAX);
                adapterRepository.initAdapter(adapter);
                return;
            }
            // Any kind other than 0 lands here, not just 1.
            default: {
                if (cfg != null) {
                    String abTestTag = ConfigRepository.InstanceHolder.instance.abTestTag;
                    // An empty string replaces a null or empty tag, so the property is never set
                    // to null.
                    cfg.setEventProperty("adAbTestTag", TextUtils.isEmpty(abTestTag) ? "" : abTestTag);
                }
                String playServiceVersion = "unset";
                // The whole event is built inside this catch, so any failure while collecting
                // values only prints a stack trace, and initialization still goes on.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("config_id", ConfigRepository.InstanceHolder.instance.configId);
                    bundle.putString("sdk_version", "4.5.3.5");
                    bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                    AppLifecycleManager appManager = AppLifecycleManager.InstanceHolder.instance;
                    bundle.putString("country", DeviceInfo.getSimCountryCode(appManager.application));
                    bundle.putInt("sample_number", AdUtils.getSampleNumber());
                    bundle.putDouble("RAM", DeviceInfo.getTotalMemory(appManager.application));
                    Context context = appManager.application;
                    Handler handler = MainThreadHandler.mainHandler;
                    String webViewVersion = "unset";
                    // getPackageInfo throws when the package is not installed; the value then
                    // stays "unset".
                    try {
                        webViewVersion = context.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
                    } catch (Throwable ignored) {
                    }
                    bundle.putString("webview_version", webViewVersion);
                    Context appContext = AppLifecycleManager.InstanceHolder.instance.application;
                    try {
                        playServiceVersion = appContext.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
                    } catch (Throwable ignored) {
                    }
                    bundle.putString("play_service_version", playServiceVersion);
                    AnalyticsLogger.logEvent("adsdk_core_init", bundle);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Set before the queue is drained. From here on, AdsMixer.load calls go straight
                // to AdsManager.load instead of joining the queue.
                mgr.initialized = true;
                // Run the loads that were queued before initialization finished
                while (true) {
                    List<Runnable> tasks = mgr.pendingTasks;
                    if (tasks == null || tasks.isEmpty()) {
                        break;
                    }
                    // The field is re-read on each pass, and entries are removed from the front,
                    // so loads run in the order they were queued.
                    mgr.pendingTasks.remove(0).run();
                }
                if (cb != null) {
                    // Called after the queued loads have been started but before the remote config
                    // is requested.
                    cb.onSuccess();
                }
                AppLifecycleState state = AppLifecycleState.getInstance();
                RemoteConfigListener listener = new RemoteConfigListener(mgr);
                // If state.sdk or state.tracker is null, this throws after onSuccess has already
                // been called, and the remote fetch is never made.
                Objects.requireNonNull(state.sdk);
                RequestConfig requestConfig = state.tracker;
                AdsConfig adsConfig = state.sdk;
                Objects.requireNonNull(requestConfig);
                new AdRemoteConfig(adsConfig).fetch(listener);
                return;
            }
        }
    }

}
