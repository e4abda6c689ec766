/*
 * Runs one banner placement through the adapter registered for its platform, and always works on
 * the first ad unit of config. It loads or shows the banner into a weakly held container and
 * reports show-timing and on-screen duration analytics. onAdLoaded attaches the banner to an empty
 * container and stores a new show id in SessionStore. trackDuration reads that same id, so both
 * events for one showing share it. Activity pause, resume and destroy callbacks act only when the
 * container belongs to that activity.
 */
package ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ads.sdk2.AdPlacement;
import ads.sdk2.AnalyticsLogger;
import ads.sdk2.SessionStore;
import ads.strategy.AdLoadStrategy;

import app.ads2.AdUtils;
import app.consent.AdapterError;
import com.minovex.adsdk.core.AdListener;
import app.log.Logger2;

import adsdk.adapters.AdapterRepository;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.core.ConfigRepository;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class BannerAd extends AdLoadStrategy {


    /**
     * Wall-clock millis when the current visible period began; trackDuration measures from here.
     */
    public long startTime;

    /**
     * True once duration has been logged for the current visible period, so a pause followed by
     * destroy logs it only once; cleared whenever a new period starts.
     */
    public boolean stopped;


    /**
     * Held weakly so the banner does not keep a destroyed activity's views reachable; getContainer
     * returns null once the view is collected.
     */
    public WeakReference<ViewGroup> containerRef;


    public BannerAd(String name) {
        super(name);
    }


    /**
     * Puts the banner in the container: at once when its ad exists, else when it fills.
     */
    public void show(ViewGroup container) {
        // Remembered before either branch so onAdLoaded can attach the banner here after a later
        // fill.
        containerRef = new WeakReference<>(container);
        AdPlacement ad = getCurrentAd();
        Adapter adapter = AdapterRepository.InstanceHolder.instance.getAdapter(ad.platform);
        // When the adapter reports the unit enabled, a load starts and attaching happens in
        // onAdLoaded; otherwise the adapter shows into the container directly and a new visible
        // period begins.
        if (adapter.isEnabled(ad.adUnitId)) {
            load();
        } else {
            stopped = false;
            startTime = System.currentTimeMillis();
            adapter.showBannerAd(ad.adUnitId, container, this);
        }
    }

    public final void setAutoRefresh(Activity activity, boolean refresh) {
        // Ignores lifecycle events from activities that do not host this banner's container.
        if (!isBannerInActivity(activity)) {
            return;
        }
        if (AdUtils.ready) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("resetBannerRefreshStatus : ");
            LogUtils.logAppend(stringBuilder, refresh ? "startAutoRefresh" : "stopAutoRefresh",
                    "ADSDK.MaxBannerApi");
        }
        // Resuming starts a new visible period and resumes the adapter; pausing ends the period
        // through trackDuration, which also pauses the adapter.
        if (refresh) {
            stopped = false;
            startTime = System.currentTimeMillis();

            AdPlacement ad = getCurrentAd();
            Adapter adapter =
                    AdapterRepository.InstanceHolder.instance.getAdapter(ad.platform);
            adapter.onResume(ad.adUnitId);

        } else {
            trackDuration();
        }

    }


    @Override
    public void destroy() {


        // Does nothing once the container is gone, whether it was destroyed already or collected.
        if (getContainer() != null) {
            // Logs duration before the views are removed; if the banner was already paused, the
            // stopped flag makes this a no-op.
            trackDuration();
            getContainer().removeAllViews();
            this.containerRef = null;

        }
    }

    @Override
    public void load() {
        AdPlacement currentAd = getCurrentAd();
        Adapter adapter =
                AdapterRepository.InstanceHolder.instance.getAdapter(currentAd.platform);
        boolean enabled = adapter.isEnabled(currentAd.adUnitId);
        // A disabled result is treated as a load or fill already in progress, so no second request
        // is made.
        if (enabled) {
            if (AdUtils.ready) {
                StringBuilder stringBuilder = new StringBuilder();
                Log.d("ADSDK.MaxBannerApi", stringBuilder.append("load :")
                        .append(config.name).append(" , adUnitId : ")
                        .append(currentAd.adUnitId).toString());
            }
            innerLoad(currentAd, true);
        } else {
            if (AdUtils.ready) {
                Log.d("ADSDK.MaxBannerApi", "load :" + config.name
                        + " , is loading or fill just wait");
            }
        }

    }

    @Override
    public void onAdLoaded(String adUnitId, String requestId, Bundle adInfo) {
        super.onAdLoaded(adUnitId, requestId, adInfo);

        // A fill that arrives after the container was destroyed or collected is dropped.
        if (getContainer() == null) {
            return;
        }
        // The banner is attached only when the container has no child yet.
        if (getContainer().getChildAt(0) == null) {
            ViewGroup containerRef = getContainer();
            if (containerRef == getContainer() && containerRef.getChildAt(0) != null) {
                if (AdUtils.ready) {
                    Logger2.log("ADSDK.MaxBannerApi",
                            "there is banner view, just visible and wait refresh");
                }
                containerRef.setVisibility(View.VISIBLE);

                return;
            }
            startTime = System.currentTimeMillis();
            if (containerRef != null) {
                this.containerRef = new WeakReference<>(containerRef);
                SessionStore session = SessionStore.Holder.INSTANCE;
                // A fresh random id per showing, stored under this placement and its position,
                // becomes ad_show_id in this event and in the duration event that closes the
                // showing.
                session.putScopedValue(getConfigName(), session.getConfig(getConfigName()),
                        UUID.randomUUID().toString());

                final String configName = getConfigName();

                // Analytics failures are caught so they cannot stop the banner being shown.
                try {
                    Bundle timingParams = new Bundle();
                    final SessionStore sessionStore = session;
                    timingParams.putString("config_id",
                            ConfigRepository.InstanceHolder.instance.configId);

                    timingParams.putString("sdk_version", "4.5.3.5");
                    timingParams.putString("placement", configName);
                    timingParams.putString("ad_session_id", sessionStore.getSessionId());
                    String configName2 = sessionStore.getConfig(configName);
                    timingParams.putString("position", configName2);
                    timingParams.putString("ad_show_id",
                            sessionStore.getScopedValue(configName, configName2));
                    timingParams.putString("placement_type", "banner");
                    AnalyticsLogger.logEvent("adsdk_ad_show_timing",
                            timingParams);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }

            AdPlacement ad = getCurrentAd();
            if (ad == null) {
                return;
            }
            Adapter adapter =
                    AdapterRepository.InstanceHolder.instance.getAdapter(ad.platform);

            try {
                // Cleared before showing so the next pause or destroy logs duration for this
                // showing.
                stopped = false;
                adapter.showBannerAd(ad.adUnitId, getContainer(), ((ApsBannerAd) this));
            } catch (Throwable e3) {
                e3.printStackTrace();
                String str = ad.adUnitId;
                e3.getMessage();
                AdPlacement failedAd =
                        ConfigRepository.InstanceHolder.instance.adUnitsByKey.get(str);
                AdListener iAdCallback = this.listener;
                if (iAdCallback != null) {
                    iAdCallback.onAdUnitError(getConfigName(), new AdapterError(2110, "show_fail:" + e3.getMessage()));
                    MMKV.defaultMMKV().encode("MKV_KEY_LAST_INTER_ADS_SHOW_TIME",
                            System.currentTimeMillis());
                    return;
                }

            }

        }
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isBannerInActivity(activity)) {
            destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        setAutoRefresh(activity, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setAutoRefresh(activity, true);
    }

    public final AdPlacement getCurrentAd() {
        return config.adUnits.get(0);
    }


    /**
     * Returns null both when no container was set and when the weakly held view has been
     * collected.
     */
    public final ViewGroup getContainer() {
        WeakReference<ViewGroup> weakReference = this.containerRef;
        if (weakReference == null || weakReference.get() == null) {
            return null;
        }
        return this.containerRef.get();
    }


    /**
     * Compares the activity with the container's context, or with its base context when the
     * context wraps an activity one level deep. With no container, or a context that is not a
     * ContextWrapper, the caught cast failure leaves the result false for any non-null activity.
     */
    public final boolean isBannerInActivity(Activity activity) {

        Activity bannerActivity = null;
        try {
            ViewGroup bannerContainer = getContainer();
            if (bannerContainer != null) {
                if (bannerContainer.getContext() instanceof Activity) {
                    bannerActivity = (Activity) bannerContainer.getContext();
                } else if (((ContextWrapper) bannerContainer.getContext()).getBaseContext() instanceof Activity) {
                    bannerActivity =
                            (Activity) ((ContextWrapper) bannerContainer.getContext()).getBaseContext();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return activity == bannerActivity;

    }


    public final void trackDuration() {
        // Each visible period produces at most one duration event and one adapter pause.
        if (stopped) {
            return;
        }
        stopped = true;

        AdPlacement ad = getCurrentAd();
        Adapter adapter =
                AdapterRepository.InstanceHolder.instance.getAdapter(ad.platform);
        adapter.onPause(ad.adUnitId);
        final String configName = getConfigName();
        // Milliseconds as a double: a start at 10,000 and a stop at 25,500 logs 15500.0; abs keeps
        // it non-negative if the clock moved back.
        double abs = Math.abs(System.currentTimeMillis() - startTime);
        try {
            Bundle params = new Bundle();
            final SessionStore sessionStore = SessionStore.Holder.INSTANCE;
            params.putString("config_id",
                    ConfigRepository.InstanceHolder.instance.configId);
            params.putString("sdk_version", "4.5.3.5");
            params.putString("placement", configName);
            params.putString("ad_session_id", sessionStore.getSessionId());
            String configName2 = sessionStore.getConfig(configName);
            params.putString("position", configName2);
            params.putString("ad_show_id",
                    sessionStore.getScopedValue(configName, configName2));
            params.putDouble("duration", abs);
            AnalyticsLogger.logEvent("adsdk_banner_duration", params);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }
}
