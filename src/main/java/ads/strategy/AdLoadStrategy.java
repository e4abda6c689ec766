/*
 * Base class for loading one placement group's ads and reporting what happens to them. The
 * constructor looks up the group's config and registers for lifecycle callbacks. load() picks the
 * units whose adapter is enabled and sends each through innerLoad, which stamps a request UUID,
 * records a start time and hands off to the subclass's loadAdapter. Adapter callbacks come back to
 * the on* methods, which build analytics bundles from ConfigRepository and SessionStore and pass
 * results to the AdListener. Shared state links these steps: loadStartTimes feeds load durations,
 * retryCounts drives backoff and is reset on fill, and fillNotified limits load notices to one per
 * round.
 */
package ads.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import adsdk.adapters.AdapterRepository;
import app.ads2.AdUtils;
import app.adsdk.ActionRunnable;
import app.consent.AdapterError;
import app.dispatch.DispatchTask;
import app.adrevenue.AdRevenueManager;
import placement.PlacementGroup;
import ads.sdk2.AdInstance;
import ads.sdk2.AdPlacement;
import ads.sdk2.AnalyticsLogger;
import ads.sdk2.SessionStore;
import app.util.MainThreadHandler;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppLifecycleManager;
import com.minovex.adsdk.core.AdListener;
import com.minovex.adsdk.core.ConfigRepository;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 广告加载策略
 */
public abstract class AdLoadStrategy implements Adapter.AdLoadCallback, Adapter.AdEventCallback, AppLifecycleManager.ActivityLifecycleListener, AdInstance {

    /**
     * 广告组配置
     */
    public PlacementGroup config;

    /**
     * 主线程Handler
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载开始时间映射
     */
    public final Map<String, Long> loadStartTimes = new HashMap<>();

    /**
     * 重试次数映射
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * 广告回调监听器
     */
    public AdListener listener;

    /**
     * Takes the placement group name used as the key into ConfigRepository's placements map.
     */
    public AdLoadStrategy(String name) {
        // Reads the group config once, at construction. getConfigName copes with a null config,
        // but load and findReadyAdUnit read config.adUnits directly, so they need the name to
        // resolve to a group.
        this.config = ConfigRepository.Holder.INSTANCE.placements.get(name);
        // Registration happens in the constructor, so each instance gets activity lifecycle
        // callbacks from the shared manager as soon as it exists.
        AppLifecycleManager.Holder.INSTANCE.addListener(this);
    }

    /**
     * 加载广告
     */
    @Override
    public void load() {
        // Builds this round's candidates from the group's units, in config order, keeping only
        // those whose platform adapter reports the unit as enabled.
        ArrayList<AdPlacement> list = new ArrayList<>();
        for (AdPlacement adUnit : this.config.adUnits) {
            Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(adUnit.platform);
            if (adapter.isEnabled(adUnit.adUnitId)) {
                list.add(adUnit);
            }
        }

        // If no unit qualifies, returns before fillNotified is reset and before any load starts.
        // The debug log is written only when AdUtils.ready is set, as with every debug log in this
        // class.
        if (list.isEmpty()) {
            if (AdUtils.ready)
                Log.d("ADSDK.MaxLoadStrategy", "load :" + config.name + " , is loading or fill just wait");
            return;
        }

        // Logs the chosen unit list, using the same AdUtils.ready gate as the log above.
        if (AdUtils.ready)
            Log.d("ADSDK.MaxLoadStrategy", "load :" + config.name + " , adUnitList : " + list);

        // 加载逻辑
        fillNotified = false;
        // Starts every candidate in the same pass. resetFill is false because fillNotified was
        // reset once for the whole round just above, so the first unit to fill is the only one
        // reported to the listener.
        for (AdPlacement adUnit : list) {
            innerLoad(adUnit, false);
        }
    }

    /**
     * 返回加载耗时
     *
     * @param adUnitId 体位ID
     * @return 加载耗时
     */
    public final long getLoadDurationMillis(String adUnitId) {
        // Returns milliseconds since innerLoad last recorded a start for this unit, or 0 if it
        // never did. Example: started at 10,000 and now 10,750 gives 750. Entries are overwritten
        // on each new load and never removed.
        if (loadStartTimes.containsKey(adUnitId)) {
            Long startTime = loadStartTimes.get(adUnitId);
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    /**
     * 获取配置名称
     *
     * @return String
     */
    public String getConfigName() {
        // Returns null when no group config was found for the constructor's name. Listener calls
        // pass this value through as the group name.
        return null != config ? config.name : null;
    }

    /**
     * 聚合平台事件回调
     *
     * @param event     事件类型
     * @param adUnitId  广告单元
     * @param requestId 请求ID
     * @param params    参数
     */
    @Override
    public void onAdEvent(int event, String adUnitId, String requestId, final Bundle params) {
        // Only event code 1 is handled; every other code is ignored.
        if (1 == event) {
            // 上报聚合回调事件
            try {
                ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
                AdPlacement adUnit = repo.adUnits.get(adUnitId);
                if (adUnit == null) {
                    Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                } else {
                    Bundle bundle = new Bundle();
                    // The caller's params are copied in first, so the fixed keys written after
                    // them replace any params entries with the same names.
                    bundle.putAll(params);
                    bundle.putString("config_id", repo.configId);
                    bundle.putString("sdk_version", "4.5.3.5");
                    bundle.putString("primary_network", adUnit.platform.platformName);
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", adUnit.placement);
                    SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                    bundle.putString("ad_session_id", sessionStore.getSessionId());
                    bundle.putString("ad_request_id", requestId);
                    // The "position" value comes from SessionStore for the unit's placement and is
                    // then the second key for ad_show_id. The click, reward, show, show-error and
                    // close handlers use the same pair.
                    String flowName = sessionStore.getConfig(adUnit.placement);
                    bundle.putString("position", flowName);
                    bundle.putString("ad_show_id", sessionStore.getScopedValue(adUnit.placement, flowName));
                    // secondary_ad_unit_id is filled with "void" only when params did not supply
                    // one.
                    if (!bundle.containsKey("secondary_ad_unit_id")) {
                        bundle.putString("secondary_ad_unit_id", "void");
                    }
                    // Any exception while building or logging the event is caught and printed, so
                    // the revenue dispatch below still runs.
                    AnalyticsLogger.logEvent("adsdk_mediation_callback_received", bundle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 在主线程交给收益管理处理
            AdRevenueManager revenueManager = AdRevenueManager.Holder.INSTANCE;
            // Wraps the revenue manager, unit id and the original params, not the enriched bundle,
            // into one task for the revenue path.
            DispatchTask task = new DispatchTask(revenueManager, adUnitId, params);
            // Runs the task inline when already on the main looper. Otherwise it posts to
            // MainThreadHandler's handler, not this class's mainHandler, so it runs on the main
            // thread either way.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                MainThreadHandler.mainHandler.post(task);
            }
        }
    }

    /**
     * 广告请求回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     */
    @Override
    public void onAdRequested(String adUnitId, String requestId) {
        // Records that an adapter issued a request. Unlike onAdEvent, it returns early when the
        // unit is unknown.
        try {
            Bundle bundle = new Bundle();
            ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
            AdPlacement adUnit = repo.adUnits.get(adUnitId);
            if (adUnit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            // If the unit's placement has stats enabled, the request event goes through logEvent.
            // If not, it is sent through logBundle with false, and only when AdUtils.ready is set.
            // Both branches send the same keys, with current_high_price fixed at 0.
            if (repo.getPlacement(adUnit.placement).statsEnabled) {
                bundle.putString("config_id", repo.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                bundle.putString("primary_network", adUnit.platform.platformName);
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", adUnit.placement);
                bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                bundle.putString("ad_request_id", requestId);
                bundle.putDouble("floor_price", adUnit.floorPrice);
                bundle.putDouble("current_high_price", 0);
                AnalyticsLogger.logEvent("adsdk_ad_request", bundle);
            } else if (AdUtils.ready) {
                bundle.putString("config_id", repo.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                bundle.putString("primary_network", adUnit.platform.platformName);
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", adUnit.placement);
                bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                bundle.putString("ad_request_id", requestId);
                bundle.putDouble("floor_price", adUnit.floorPrice);
                bundle.putDouble("current_high_price", 0);
                AnalyticsLogger.logBundle("adsdk_ad_request", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找已就绪的广告位
     *
     * @return AdUnit 可用广告位
     */
    public AdPlacement findReadyAdUnit() {
        // Returns the first unit, in config order, whose adapter says canLoadAdUnit, or null if
        // none does. onAdLoaded can re-sort config, which changes which ready unit is picked
        // first.
        for (AdPlacement adUnit : config.adUnits) {
            Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(adUnit.platform);
            if (adapter.canLoadAdUnit(adUnit.adUnitId)) {
                return adUnit;
            }
        }
        return null;
    }

    /**
     * 获取主网广告名称
     *
     * @param adUnit 广告位
     * @return 网名
     */
    public final String getPrimaryNetworkName(AdPlacement adUnit) {
        // Returns "unknown" when either the unit or its platform is null, so callers can use the
        // result directly as a label.
        if (null == adUnit) return "unknown";
        return null != adUnit.platform ? adUnit.platform.platformName : "unknown";
    }

    /**
     * 判断是否有可展示的广告
     *
     * @param auto 是否上报
     * @return 可用广告单元
     */
    public AdPlacement checkReady(boolean auto) {
        // Picks a unit through findReadyAdUnit. With auto false no analytics are sent, and the
        // result is just that unit or null.
        AdPlacement unit = findReadyAdUnit();
        boolean r = null != unit;
        if (auto) {
            // With no ready unit, the group's config name is used as the placement label instead
            // of a unit's placement.
            String flowName = r ? unit.placement : getConfigName();
            try {
                String adUnitId = null;
                if (r) adUnitId = unit.adUnitId;
                // The repository lookup runs only when a unit was found; otherwise adUnit stays
                // null and the unit-specific fields below become "void".
                AdPlacement adUnit = r ? ConfigRepository.Holder.INSTANCE.adUnits.get(adUnitId) : null;
                // A ready unit that is missing from the repository is logged and returned without
                // a ready-status event.
                if (r && adUnit == null) {
                    Log.e("ADSDK.Stats", "stats ad ready error ad unit not find  :" + adUnitId);
                    return unit;
                }
                SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putString("config_id", ConfigRepository.Holder.INSTANCE.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                // primary_network, ad_unit_id and ad_request_id fall back to "void" in the
                // not-ready case, so the event always carries these keys.
                bundle.putString("primary_network", null != adUnit ? adUnit.platform.platformName : "void");
                bundle.putString("ad_unit_id", null != adUnit ? adUnit.adUnitId : "void");
                bundle.putString("placement", flowName);
                bundle.putString("ad_session_id", sessionStore.getSessionId());
                // The request id is looked up by unit id through getOrCreateUuid; innerLoad writes
                // a fresh UUID under the same key in uuidByKey at each load.
                bundle.putString("ad_request_id", null != adUnit ? sessionStore.getOrCreateUuid(adUnit.adUnitId) : "void");
                // position and ad_show_id are keyed by flowName, so in the not-ready case they are
                // looked up under the group config name.
                String scopedShowId = sessionStore.getConfig(flowName);
                bundle.putString("position", scopedShowId);
                bundle.putString("ad_show_id", sessionStore.getScopedValue(flowName, scopedShowId));
                // Sent as "ready" or "not_ready" depending on whether findReadyAdUnit returned a
                // unit.
                bundle.putString("ready_status", r ? "ready" : "not_ready");
                AnalyticsLogger.logEvent("adsdk_ad_is_ready", bundle);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return unit;
    }

    /**
     * 广告加载失败回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param error     错误
     */
    @Override
    public void onAdLoadFailed(String adUnitId, String requestId, final AdapterError error) {
        // Called by adapters and also by innerLoad itself, with code 2010, for background and
        // thrown-exception cases.
        ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
        AdPlacement adUnit = repo.adUnits.get(adUnitId);
        // With a null error no analytics are sent, but the listener below is still called with
        // that null error.
        if (error != null) {
            long duration = 0;
            // Banner units report a duration of 0. Other types report the time since the last
            // recorded start for the unit.
            if (adUnit.adType != AdType.BANNER) {
                duration = getLoadDurationMillis(adUnitId);
            }
            long loadDurationMillis = duration;
            try {
                AdPlacement unit = repo.adUnits.get(adUnitId);
                if (unit == null) {
                    Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                } else if (repo.getPlacement(unit.placement).statsEnabled && error != AdapterError.NONE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("config_id", repo.configId);
                    bundle.putString("sdk_version", "4.5.3.5");
                    bundle.putString("primary_network", unit.platform.platformName);
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", unit.placement);
                    bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                    bundle.putString("ad_request_id", requestId);
                    bundle.putDouble("duration", loadDurationMillis);
                    bundle.putString("error_code", error.code + "");
                    bundle.putString("error_message", error.getMessage());
                    AnalyticsLogger.logEvent("adsdk_ad_fill_error", bundle);
                } else if (AdUtils.ready) {
                    Bundle bundle = new Bundle();
                    bundle.putString("config_id", repo.configId);
                    bundle.putString("sdk_version", "4.5.3.5");
                    bundle.putString("primary_network", unit.platform.platformName);
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", unit.placement);
                    bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                    bundle.putString("ad_request_id", requestId);
                    bundle.putDouble("duration", loadDurationMillis);
                    bundle.putString("error_code", error.code + "");
                    bundle.putString("error_message", error.getMessage());
                    AnalyticsLogger.logBundle("adsdk_ad_fill_error", bundle, false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The listener hears every failure, whatever happened to analytics, and gets the group
        // name rather than the unit id.
        if (listener != null) {
            listener.onAdUnitError(getConfigName(), error);
        }
    }

    /**
     * 广告点击回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param params    参数
     */
    @Override
    public void onAdClicked(String adUnitId, String requestId, final Bundle params) {
        // Logs a click event built from params plus the shared unit and session keys; an unknown
        // unit only produces an error log.
        try {
            ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
            AdPlacement unit = repo.adUnits.get(adUnitId);
            if (unit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
            } else {
                // 打点
                Bundle bundle = new Bundle();
                bundle.putAll(params);
                bundle.putString("config_id", repo.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                bundle.putString("primary_network", unit.platform.platformName);
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", unit.placement);
                SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                bundle.putString("ad_session_id", sessionStore.getSessionId());
                bundle.putString("ad_request_id", requestId);
                String flownName = sessionStore.getConfig(unit.placement);
                bundle.putString("position", flownName);
                bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, flownName));
                AnalyticsLogger.logEvent("adsdk_ad_click", bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The listener is told about the click even when the unit was not found or analytics
        // threw.
        if (listener != null) {
            AdPlacement unit = ConfigRepository.Holder.INSTANCE.adUnits.get(adUnitId);
            listener.onAdClicked(getConfigName());
        }
    }

    /**
     * 激励回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param extra     额外数据
     */
    @Override
    public void onAdRewarded(String adUnitId, String requestId, Bundle extra) {
        // Reward handling is analytics only; no AdListener method is called here.
        try {
            ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
            AdPlacement unit = repo.adUnits.get(adUnitId);
            if (unit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            // 打点
            Bundle bundle = new Bundle();
            // Adapter extras are copied first, so the fixed keys written after them take
            // precedence.
            bundle.putAll(extra);
            bundle.putString("config_id", repo.configId);
            bundle.putString("sdk_version", "4.5.3.5");
            bundle.putString("primary_network", unit.platform.platformName);
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", unit.placement);
            SessionStore sessionStore = SessionStore.Holder.INSTANCE;
            bundle.putString("ad_session_id", sessionStore.getSessionId());
            bundle.putString("ad_request_id", requestId);
            String flownName = sessionStore.getConfig(unit.placement);
            bundle.putString("position", flownName);
            bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, flownName));
            AnalyticsLogger.logEvent("adsdk_rewarded_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告显示
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param first     是否首次
     */
    @Override
    public void onAdDisplayed(String adUnitId, String requestId, boolean first) {
        // Sends a show event, stores the display time in SessionStore.timestamps and then notifies
        // the listener. The stored time is what onAdClosed uses to work out how long the ad was on
        // screen.
        ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
        try {
            AdPlacement unit = repo.adUnits.get(adUnitId);
            if (unit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
            } else {
                // 打点
                Bundle bundle = new Bundle();
                bundle.putString("config_id", repo.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                bundle.putString("primary_network", unit.platform.platformName);
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", unit.placement);
                SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                bundle.putString("ad_session_id", sessionStore.getSessionId());
                bundle.putString("ad_request_id", requestId);
                String scopedShowId = sessionStore.getConfig(unit.placement);
                bundle.putString("position", scopedShowId);
                bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, scopedShowId));
                AnalyticsLogger.logEvent("adsdk_ad_show", bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 记录展示时间，用于计算关闭时的展示时长
        SessionStore.Holder.INSTANCE.timestamps.put(adUnitId, System.currentTimeMillis());
        AdPlacement unit = repo.adUnits.get(adUnitId);
        // The impression callback is sent even if the unit lookup or the analytics step failed.
        if (listener != null) {
            listener.onImpression(getConfigName());
        }
    }


    /**
     * 广告展示回调已收到
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param isShown   是否已展示
     * @param extra     额外数据
     */
    @Override
    public void onShowCallbackReceived(String adUnitId, String requestId, boolean isShown, Bundle extra) {
        // Analytics only, returning early for an unknown unit. The isShown flag is not written to
        // the bundle; only extra and the fixed keys are.
        try {
            ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
            AdPlacement unit = repo.adUnits.get(adUnitId);
            if (unit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            // 打点
            Bundle bundle = new Bundle();
            bundle.putAll(extra);
            bundle.putString("config_id", repo.configId);
            bundle.putString("sdk_version", "4.5.3.5");
            bundle.putString("primary_network", unit.platform.platformName);
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", unit.placement);
            SessionStore sessionStore = SessionStore.Holder.INSTANCE;
            bundle.putString("ad_session_id", sessionStore.getSessionId());
            bundle.putString("ad_request_id", requestId);
            String flownName = sessionStore.getConfig(unit.placement);
            bundle.putString("position", flownName);
            bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, flownName));
            AnalyticsLogger.logEvent("adsdk_show_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 广告展示失败回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param error     错误
     * @param params    参数
     */
    @Override
    public void onAdFailed(String adUnitId, String requestId, AdapterError error, Bundle params) {
        // A show-error event is sent only when params is non-null. Either way the failure then
        // goes to onAdDismissed.
        if (null != params) {
            try {
                ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
                AdPlacement unit = repo.adUnits.get(adUnitId);
                if (unit == null) {
                    Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                } else {
                    // 打点
                    Bundle bundle = new Bundle();
                    bundle.putAll(params);
                    bundle.putString("config_id", repo.configId);
                    bundle.putString("sdk_version", "4.5.3.5");
                    bundle.putString("primary_network", unit.platform.platformName);
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", unit.placement);
                    SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                    bundle.putString("ad_session_id", sessionStore.getSessionId());
                    bundle.putString("ad_request_id", requestId);
                    String flownName = sessionStore.getConfig(unit.placement);
                    bundle.putString("position", flownName);
                    bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, flownName));
                    AnalyticsLogger.logEvent("adsdk_ad_show_error", bundle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Passes the error on so the listener and the stored show time are handled in one place.
        onAdDismissed(adUnitId, error);
    }

    /**
     * 展示失败后的处理，记录插屏最近展示时间
     *
     * @param adUnitId 广告位ID
     * @param error    错误
     */
    public void onAdDismissed(String adUnitId, AdapterError error) {
        // Also called directly with just an id and an error. It doesn't need a request id or
        // bundle.
        AdPlacement unit = ConfigRepository.Holder.INSTANCE.adUnits.get(adUnitId);
        if (listener != null) {
            listener.onAdUnitError(getConfigName(), error);
            // The current time is saved to MMKV's default store under this key only when a
            // listener is attached. onAdClosed writes the same key.
            MMKV.defaultMMKV().encode("MKV_KEY_LAST_INTER_ADS_SHOW_TIME", System.currentTimeMillis());
        }
    }

    /**
     * 广告关闭回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param extra     额外数据
     */
    @Override
    public void onAdClosed(String adUnitId, String requestId, Bundle extra) {
        // Sends a close event with on-screen duration, then notifies the listener and writes the
        // show-time key.
        try {
            ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
            AdPlacement unit = repo.adUnits.get(adUnitId);
            if (unit == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
            } else {
                // 打点
                Bundle bundle = new Bundle();
                bundle.putAll(extra);
                bundle.putString("config_id", repo.configId);
                bundle.putString("sdk_version", "4.5.3.5");
                bundle.putString("primary_network", unit.platform.platformName);
                bundle.putString("ad_unit_id", adUnitId);
                bundle.putString("placement", unit.placement);
                SessionStore sessionStore = SessionStore.Holder.INSTANCE;
                bundle.putString("ad_session_id", sessionStore.getSessionId());
                bundle.putString("ad_request_id", requestId);
                String flownName = sessionStore.getConfig(unit.placement);
                bundle.putString("position", flownName);
                bundle.putString("ad_show_id", sessionStore.getScopedValue(unit.placement, flownName));
                // With no show timestamp for the unit, duration is sent as -1.
                // onAdDisplayed sets the timestamp.
                long start = sessionStore.timestamps.containsKey(adUnitId) ? sessionStore.timestamps.get(adUnitId) : -1;
                // Example: displayed at 1,000 ms and closed at 16,000 ms gives 15,000. The
                // timestamp entry is not removed here, so a later close with no new display
                // measures from the older display.
                long duration = (start != -1) ? (System.currentTimeMillis() - start) : -1;
                bundle.putDouble("duration", (duration != -1) ? duration : -1);
                AnalyticsLogger.logEvent("adsdk_ad_close", bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 回调
        if (listener != null) {
            AdPlacement unit = ConfigRepository.Holder.INSTANCE.adUnits.get(adUnitId);
            // Called whenever a listener is attached, even if the unit lookup or analytics failed
            // above.
            listener.onAdClose(getConfigName());
            // Updates the same MMKV key as onAdDismissed, so the stored time is updated after a
            // close as well as after a failed show.
            MMKV.defaultMMKV().encode("MKV_KEY_LAST_INTER_ADS_SHOW_TIME", System.currentTimeMillis());
        }
    }

    /**
     * 真实加载
     *
     * @param adapter 适配器
     * @param adUnit  广告单元
     */
    public abstract void loadAdapter(Adapter adapter, AdPlacement adUnit);


    /**
     * 重试加载
     */
    public void retryLoad(final String adUnitId, boolean timeout) {

        // The unit is resolved from the repository by id; it is null if the id is unknown.
        final AdPlacement adUnit = ConfigRepository.Holder.INSTANCE.adUnits.get(adUnitId);
        // A non-timeout retry reloads at once with resetFill true and does not change retryCounts.
        if (!timeout) {
            innerLoad(adUnit, true);
            return;
        }
        // 只有在超时的时候才消耗补偿次数
        int retry = retryCounts.get(adUnitId) == null ? 0 : retryCounts.get(adUnitId);
        // Counts timeout retries per unit; onAdLoaded resets the count to 0.
        retryCounts.put(adUnitId, ++retry);
        // 指数退避：2^min(retry, 6) 秒
        long mills = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
        // The delay is 2^min(6, retry) seconds. Retry 1 waits 2 s, retry 3 waits 8 s, and retry 7
        // or later is held at 64 s. The runnable, built from this strategy and the unit, is posted
        // to this class's main-looper handler.
        mainHandler.postDelayed(new ActionRunnable(this, adUnit), mills);
    }

    /**
     * 加载单个广告单元
     *
     * @param adUnit    广告单元
     * @param resetFill 是否重置填充通知标记
     */
    public void innerLoad(AdPlacement adUnit, boolean resetFill) {
        // Retries pass true so a new round can notify the listener again. load() passes false
        // after clearing the flag once.
        if (resetFill) {
            fillNotified = false;
        }
        if (AdUtils.ready)
            Log.d("ADSDK.MaxLoadStrategy", "innerLoad  adUnitId " + adUnit.adUnitId + "  :  " + adUnit.platform);
        SessionStore sessionStore = SessionStore.Holder.INSTANCE;
        // Gives the unit a fresh random request id before loading; later callbacks and failure
        // reports read it back through getOrCreateUuid.
        if (adUnit != null) {
            String adUnitId = adUnit.adUnitId;
            sessionStore.uuidByKey.put(adUnitId, UUID.randomUUID().toString());
        }
        AdapterRepository repository = AdapterRepository.Holder.INSTANCE;
        // Gets the adapter for the unit's platform and initializes it through the repository
        // before any load is tried.
        Adapter adapter = repository.getAdapter(adUnit.platform);
        repository.initAdapter(adapter);
        // 应用在后台时不发起加载
        if (AppLifecycleManager.Holder.INSTANCE.inBackground) {
            // While the app is in the background, no load is tried and a 2010 failure goes through
            // onAdLoadFailed instead. This happens before loadStartTimes is updated, so the
            // reported duration uses any earlier start for the unit, or 0 if there was none.
            String adUnitId = adUnit.adUnitId;
            onAdLoadFailed(adUnitId, sessionStore.getOrCreateUuid(adUnitId), new AdapterError(2010, "load_fail:app status in background"));
            return;
        }
        // The start time is recorded just before handing off, so durations measured in the load
        // callbacks include the adapter call itself.
        loadStartTimes.put(adUnit.adUnitId, System.currentTimeMillis());
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The subclass does the actual platform request. The debug log after it shows how long
            // this call blocked.
            loadAdapter(adapter, adUnit);
            if (AdUtils.ready)
                Log.d("ADSDK.MaxLoadStrategy", "innerLoad  real load diff duration :  " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Throwable e) {
            e.printStackTrace();
            String adUnitId = adUnit.adUnitId;
            String requestId = SessionStore.Holder.INSTANCE.getOrCreateUuid(adUnitId);
            String message = e.getMessage();
            // A thrown exception becomes a 2010 load failure; for example, an exception message
            // "x" gives "load_fail:x".
            onAdLoadFailed(adUnitId, requestId, new AdapterError(2010, "load_fail" + ":" + message));
        }
    }

    /**
     * True once the listener has been told of a fill in the current round. It is cleared by load()
     * and by innerLoad with resetFill true, and set in onAdLoaded.
     */
    public boolean fillNotified = false;

    /**
     * 广告加载成功回调
     *
     * @param adUnitId  广告位ID
     * @param requestId 请求ID
     * @param extra     额外数据
     */
    @Override
    public void onAdLoaded(String adUnitId, String requestId, Bundle extra) {
        if (AdUtils.ready)
            Log.d("ADSDK.MaxLoadStrategy", "onSuccess : " + adUnitId);
        ConfigRepository repo = ConfigRepository.Holder.INSTANCE;
        AdPlacement unit = repo.adUnits.get(adUnitId);
        // A successful fill resets the unit's timeout counter, so the next timeout backoff starts
        // again at 2 s.
        retryCounts.put(adUnitId, 0);
        long duration = 0;
        // As in onAdLoadFailed, banners report a duration of 0 and other types report the time
        // since the last start.
        if (unit.adType != AdType.BANNER) {
            duration = getLoadDurationMillis(adUnitId);
        }
        long loadDurationMillis = duration;
        try {
            AdPlacement currentUnit = repo.adUnits.get(adUnitId);
            // Same routing as the request event: logEvent when stats are enabled, otherwise
            // logBundle with false, and only when AdUtils.ready is set.
            if (repo.getPlacement(currentUnit.placement).statsEnabled) {
                Bundle bundle0 = new Bundle();
                bundle0.putAll(extra);
                bundle0.putString("config_id", repo.configId);
                bundle0.putString("sdk_version", "4.5.3.5");
                bundle0.putString("primary_network", currentUnit.platform.platformName);
                bundle0.putString("ad_unit_id", adUnitId);
                bundle0.putString("placement", currentUnit.placement);
                bundle0.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                bundle0.putString("ad_request_id", requestId);
                bundle0.putDouble("duration", loadDurationMillis);
                AnalyticsLogger.logEvent("adsdk_ad_fill", bundle0);
            } else if (AdUtils.ready) {
                Bundle bundle0 = new Bundle();
                bundle0.putAll(extra);
                bundle0.putString("config_id", repo.configId);
                bundle0.putString("sdk_version", "4.5.3.5");
                bundle0.putString("primary_network", currentUnit.platform.platformName);
                bundle0.putString("ad_unit_id", adUnitId);
                bundle0.putString("placement", currentUnit.placement);
                bundle0.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                bundle0.putString("ad_request_id", requestId);
                bundle0.putDouble("duration", loadDurationMillis);
                AnalyticsLogger.logBundle("adsdk_ad_fill", bundle0, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 每轮加载只标记一次填充
        if (!fillNotified && listener != null) {
            // The flag is set before the callback, so only the first fill of a round reaches
            // onAdUnitLoaded.
            fillNotified = true;
            listener.onAdUnitLoaded(getConfigName());
        }

        // With null extras, the unit's floor price and secondary fields are left unchanged.
        if (null != extra) {
            // Only a positive ad_value replaces the floor; a missing value defaults to 0 and is
            // ignored.
            double adValue = extra.getDouble("ad_value", 0);
            if (adValue > 0) {
                // Scales ad_value by 1000; for example, 0.0035 becomes a floorPrice of 3.5.
                unit.floorPrice = adValue * 1000;
            }
            // The secondary network and ad unit id are overwritten on each fill, with "" when the
            // extras lack them.
            unit.secondaryNetwork = extra.getString("secondary_network", "");
            unit.secondaryAdUnitId = extra.getString("secondary_ad_unit_id", "");

        }

        // Re-sorts the group's config only when the unit has a positive floor price, whether it is
        // new or left from an earlier fill.
        if (unit.floorPrice > 0) {
            config.sort();
        }
    }

    /**
     * The lifecycle and instance hooks below are empty here, so a subclass must override any of
     * them it needs.
     */
    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * The base show() returns null; a subclass that displays ads has to override it.
     */
    @Override
    public AdPlacement show() {
        return null;
    }
}
