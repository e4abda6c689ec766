/*
 * Static facade over AdsManager.Holder.INSTANCE and the placements in ConfigRepository. init must
 * run first: it stores the config, fills placements from the local config and starts InitTask.
 * Most calls then look up the placement's PlacementGroup by id, log and stop when it is missing,
 * and otherwise route by the ad type ordinal to the matching AdsManager get method. load calls
 * made before InitTask finishes are queued on the manager. show and isReady record the page and
 * trace ids in SessionStore before they act.
 */
package app.adsdk;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;

import ads.BannerAd;
import ads.config.AdConfigPathProvider;
import ads.sdk2.AnalyticsLogger;
import app.analytics3.InitCallback;
import app.config.TextValue;
import app.config2.LocalConfigLoader;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppLifecycleManager;
import lifecycle.AppLifecycleState;
import lifecycle.FirstActivityStartListener;

import ads.sdk2.AdInstance;
import ads.sdk2.AdPlacement;
import ads.sdk2.SessionStore;
import ads.strategy.AdLoadStrategy;
import app.ads2.AdUtils;
import app.log.Logger2;
import app.adrevenue.AdRevenueData;
import com.minovex.adsdk.core.AdListener;
import com.minovex.adsdk.core.ConfigRepository;
import placement.PlacementGroup;

/**
 * Static entry points for loading, showing and destroying ads by placement id.
 */
public class AdsMixer extends AdUtils {

    /**
     * Starts the SDK: the app state takes the config, the app's activities are followed, the local
     * ad config fills the placements, and InitTask starts the MAX adapter and, once the app is in
     * front, runs the queued loads and fetches the remote config.
     */
    public static void init(AdsConfig config, InitCallback callback) {
        // InitTask later reads state.sdk and fails with a NullPointerException if it is unset, so
        // this assignment must come before InitTask runs.
        AppLifecycleState state = AppLifecycleState.getInstance();
        state.sdk = config;
        AdUtils.debug = config.debug;
        AnalyticsLogger.tracker = config.adEventListener;
        AppLifecycleManager lifecycle = AppLifecycleManager.InstanceHolder.instance;
        lifecycle.init(config.application);
        // Registered after the lifecycle manager is initialized with the application.
        lifecycle.addListener(new FirstActivityStartListener(state));
        AdConfigPathProvider paths = AdConfigPathProvider.InstanceHolder.INSTANCE;
        // MAX, the one mediation this app has
        paths.activePath = paths.configPaths.get(1);
        ConfigRepository repository = ConfigRepository.InstanceHolder.instance;
        repository.firstOpenTime = config.installTime;
        // A parse failure is reported with code 1001 and initialization goes on, so InitTask still
        // runs with whatever placements the repository holds.
        try {
            repository.parseConfig(new TextValue(new LocalConfigLoader(config).readConfig()));
        } catch (Exception e) {
            AnalyticsLogger.logCoreInitError(1001, "local config: " + e.getMessage());
        }
        // Kind 0 runs synchronously on the caller's thread. It starts the adapter and hands a kind
        // 1 task to TaskDispatcher.
        new InitTask(AdsManager.Holder.INSTANCE, config.adEventListener, callback, 0).run();
    }

    /**
     * Show the banner of the given placement in the container.
     */
    public static void showBanner(String placementId, ViewGroup container) {
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        // Silently does nothing when the placement is unknown or its type is not BANNER. The cast
        // assumes the banner adapter is a BannerAd.
        if (config != null && config.adType == AdType.BANNER) {
            ((BannerAd) AdsManager.Holder.INSTANCE.getBanner(placementId).adapter).show(container);
        }
    }

    /**
     * Show the ad of the given placement. Calls within 1000 ms of the previous show are ignored.
     *
     * @param placementId ad slot identifier
     */
    public static void show(String placementId, String traceId, String pageId) {
        AdsManager manager = AdsManager.Holder.INSTANCE;
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "show error not find config for placementId  : " + placementId);
        } else {
            // Example: a show is accepted at t=5000. A call at t=5800 gives an interval of 800,
            // which is <= 1000, so it is dropped and the stored time stays 5000. A call at t=6001
            // gives 1001 and passes. An interval of exactly 1000 is still dropped.
            if (manager.lastShowTime.containsKey(placementId)) {
                long interval = System.currentTimeMillis() - manager.lastShowTime.get(placementId).longValue();
                if (interval <= 1000L) {
                    Logger2.log("ADSDK.Mixer",
                            "placementId : " + placementId + " show interval setting is  1000 ms, and now interval :" + interval);
                    return;
                }
            }
            // The time is stamped before the type check, so a call on a placement that cannot show
            // here, or whose adapter is null, still starts a new 1000 ms window.
            manager.lastShowTime.put(placementId, System.currentTimeMillis());
            SessionStore.Holder.INSTANCE.putScopedValue(placementId, pageId, traceId);
            // Only ordinals 1 and 4 are shown here; banners go through showBanner.
            int ordinal = config.adType.ordinal();
            AdPlacement shownAd = null;
            if (ordinal == 1) {
                AdInstance instance = manager.getInterstitial(placementId).adapter;
                if (instance != null) {
                    shownAd = instance.show();
                }
            } else if (ordinal == 4) {
                AdInstance instance = manager.getRewarded(placementId).adapter;
                if (instance != null) {
                    shownAd = instance.show();
                }
            }
            // Revenue is recorded only when show returned a placement.
            if (shownAd != null) {
                AdRevenueData.record(shownAd);
            }
        }
    }

    /**
     * set  callback .
     *
     * @param placementId AD位标识 placement id
     * @param callback    广告回调
     */
    public static void setListener(String placementId, AdListener callback) {
        AdsManager manager = AdsManager.Holder.INSTANCE;
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "registerADListener error not find config for placementId  : " + placementId);
        } else {
            int ordinal = config.adType.ordinal();
            // Assigning the listener field replaces any earlier callback for that placement. Each
            // cast assumes the instance is an AdLoadStrategy.
            if (ordinal == 0) {
                AdInstance instance = manager.getBanner(placementId).adapter;
                if (instance != null) {
                    ((AdLoadStrategy) instance).listener = callback;
                }
            } else if (ordinal == 1) {
                AdInstance instance = manager.getInterstitial(placementId).adapter;
                if (instance != null) {
                    ((AdLoadStrategy) instance).listener = callback;
                }
            } else if (ordinal == 3) {
                // For ordinal 3 the call only creates the native entry, and the callback is not
                // stored.
                Objects.requireNonNull(manager.getNative(placementId));
            } else if (ordinal == 4) {
                AdInstance instance = manager.getRewarded(placementId).adapter;
                if (instance != null) {
                    ((AdLoadStrategy) instance).listener = callback;
                }
            }
        }
    }

    /**
     * 加载指定广告位的广告.
     *
     * @param placementId AD位标识 placement id
     */
    public static void load(String placementId) {
        AdsManager manager = AdsManager.Holder.INSTANCE;
        // Once initialized, the load goes straight to AdsManager.load.
        if (manager.initialized) {
            manager.load(placementId);
        } else {
            // Loads requested before initialization finishes are queued
            if (manager.pendingTasks == null) {
                manager.pendingTasks = new ArrayList<>();
            }
            // The queued ActionRunnable is built from the manager and the id. InitTask runs queued
            // entries in order after it sets initialized.
            manager.pendingTasks.add(new ActionRunnable(manager, placementId));
        }
    }

    /**
     * 销毁指定广告位的广告
     */
    public static void destroy(String placementId) {
        AdsManager manager = AdsManager.Holder.INSTANCE;
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "destroy error not find config for placementId  : " + placementId);
        } else {
            // Only ordinal 0 placements have their instance destroyed. Ordinal 3 only creates the
            // native entry, and other types keep their instances.
            int ordinal = config.adType.ordinal();
            if (ordinal == 0) {
                AdInstance instance = manager.getBanner(placementId).adapter;
                if (instance != null) {
                    instance.destroy();
                }
            } else if (ordinal == 3) {
                Objects.requireNonNull(manager.getNative(placementId));
            }
        }
    }

    /**
     * Check the status of the ad.
     *
     * @param placementId ad slot identifier
     */
    public static boolean isReady(String placementId, String traceId, String pageId) {
        // Returns true only when checkReady(true) yields a placement. An unknown id, ordinal 3,
        // any other unhandled type or a null adapter gives false.
        AdsManager manager = AdsManager.Holder.INSTANCE;
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "isReady error not find config for placementId  : " + placementId);
        } else {
            // The page and trace ids are stored even when the answer turns out to be false.
            SessionStore.Holder.INSTANCE.putScopedValue(placementId, pageId, traceId);
            int ordinal = config.adType.ordinal();
            AdPlacement readyAd = null;
            if (ordinal == 0) {
                AdInstance instance = manager.getBanner(placementId).adapter;
                if (instance != null) {
                    readyAd = ((AdLoadStrategy) instance).checkReady(true);
                }
            } else if (ordinal == 1) {
                AdInstance instance = manager.getInterstitial(placementId).adapter;
                if (instance != null) {
                    readyAd = ((AdLoadStrategy) instance).checkReady(true);
                }
            } else if (ordinal == 3) {
                Objects.requireNonNull(manager.getNative(placementId));
            } else if (ordinal == 4) {
                AdInstance instance = manager.getRewarded(placementId).adapter;
                if (instance != null) {
                    readyAd = ((AdLoadStrategy) instance).checkReady(true);
                }
            }
            if (readyAd != null) {
                return true;
            }
        }
        return false;
    }

}
