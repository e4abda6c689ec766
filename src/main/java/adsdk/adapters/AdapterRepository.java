/*
 * Keeps one shared registry of ad network adapters and starts each adapter at most once.
 * initAdapter looks up the adapter's NetworkConfig in ConfigRepository by platform name, builds a
 * parameter map with buildInitParams and passes both to the adapter's initialize. The callback
 * then moves the adapter into or out of failedAdapters and sends failures to analytics. The single
 * instance is reached through Holder.INSTANCE, which reads InstanceHolder.instance, and the code
 * here does no locking around its HashSets.
 */
package adsdk.adapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.core.ConfigRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.sdk2.AdSource;
import ads.sdk2.AnalyticsLogger;
import ads.sdk2.SessionStore;
import app.analytics3.InitCallback;
import app.config.NetworkConfig;
import app.ads2.AdUtils;
import app.consent.AdapterError;
import lifecycle.AppLifecycleState;
import app.log.Logger2;

public class AdapterRepository {

    public final Set<AdPlatform> platforms = new HashSet<>();
    /**
     * Adapters whose initialization has started. An adapter is added before initialize runs, so a
     * second initAdapter call for it returns at once, even if the first call threw.
     */
    public final Set<Adapter> initializedAdapters = new HashSet<>();
    /**
     * Adapters whose last attempt failed, through onFailure or through a throw inside initAdapter;
     * onSuccess removes them again.
     */
    public final Set<Adapter> failedAdapters = new HashSet<>();
    /**
     * Read by getAdapter, which returns null for a platform with no entry.
     */
    public final Map<AdPlatform, Adapter> adapterByPlatform = new HashMap<>();

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AdapterRepository() {

    }

    public void initAdapter(final Adapter adapter) {
        try {
            // Membership is decided by the Adapter's equals and hashCode.
            if (adapter == null || initializedAdapters.contains(adapter)) {
                return;
            }
            initializedAdapters.add(adapter);
            long mOnOpenStartTimeStamp = System.currentTimeMillis();
            Log.d("ADSDK.AdapterRepository", "doInitAdapter : " + adapter.getPlatformName());
            ConfigRepository configRepository = ConfigRepository.Holder.INSTANCE;
            final String platformName = adapter.getPlatformName();
            NetworkConfig config = configRepository.networkConfigs.get(platformName);
            // If no NetworkConfig is stored under the platform name, config is null and reading
            // config.appId throws; the catch below then marks the adapter failed.
            adapter.initialize(AppLifecycleState.getInstance().sdk.application, config.appId, buildInitParams(adapter, config), new InitCallback() {
                @Override
                public void onFailure(AdapterError error) {
                    String adnId = adapter.getPlatformName();
                    String errorCode = error.code + "";
                    String errorMsg = error.getErrorMessage();
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("config_id", ConfigRepository.Holder.INSTANCE.configId);
                        bundle.putString("sdk_version", "4.5.3.5");
                        bundle.putString("ad_session_id", SessionStore.Holder.INSTANCE.getSessionId());
                        bundle.putString("primary_network", adnId);
                        bundle.putString("error_code", errorCode);
                        bundle.putString("error_message", errorMsg);

                        AnalyticsLogger.logEvent("adsdk_adapter_init_error", bundle);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Runs after the analytics attempt, whose own errors are printed and ignored,
                    // so the adapter is marked failed even when logging throws.
                    failedAdapters.add(adapter);
                }

                @Override
                public void onSuccess() {
                    // A later success clears an earlier failure mark; the adapter stays in
                    // initializedAdapters either way.
                    failedAdapters.remove(adapter);
                }
            });
            // The duration runs only until initialize returns, so a callback that fires later is
            // not counted; Math.abs keeps the figure non-negative if the wall clock moves
            // backwards.
            if (AdUtils.ready) {
                Logger2.log("ADSDK.AdapterRepository", "adapter init Platform : " + adapter.getPlatformName()
                        + "  duration : " + Math.abs(System.currentTimeMillis() - mOnOpenStartTimeStamp));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The adapter stays in initializedAdapters here as well, so later initAdapter calls
            // skip it.
            failedAdapters.add(adapter);
            String message = "sendAdapter2MainThread() exception = " + throwable.toString();
            if (AdUtils.ready) {
                Log.w("ADSDK.AdapterRepository", message);
            }
        }
    }

    public Adapter getAdapter(AdPlatform platform) {
        return adapterByPlatform.get(platform);
    }

    /**
     * appID, appKey, appSign and userID are always filled from config, and only an adapter named
     * "max" gets more. For example, any other name returns just those four entries, while "max"
     * also gets allAdUnitIds and possibly apsAppKey.
     */
    public final Map<String, Object> buildInitParams(Adapter adapter, NetworkConfig config) {
        Map<String, Object> params = new HashMap<>(4);

        params.put("appID", config.appId);
        params.put("appKey", config.appKey);
        params.put("appSign", config.appSign);
        params.put("userID", config.userId);

        String platformName = adapter.getPlatformName();
        AdPlatform platform = AdPlatform.APPLOVINMAX;
        if (!TextUtils.equals(platformName, "max")) {
            return params;
        }

        ConfigRepository configRepository = ConfigRepository.Holder.INSTANCE;

        // 处理 apsAppKey
        // 取第一个配置了 APS 的 adUnit 中的值
        platform = AdPlatform.APS;
        String apsAppKey = "";
        Set<String> adUnitKeySet = configRepository.adUnits.keySet();
        // The first APS source found in keySet iteration order wins, so with several APS ad units
        // the chosen key depends on the map's ordering.
        for (String key : adUnitKeySet) {
            AdSource adSource = configRepository.adUnits.get(key).findSource(platform);
            if (adSource != null) {
                apsAppKey = adSource.name;
                break;
            }
        }
        // 把取到的 apsAppKey 传入
        if (!TextUtils.isEmpty(apsAppKey)) {
            // A null or empty source name leaves apsAppKey out entirely rather than passing an
            // empty value.
            params.put("apsAppKey", apsAppKey);
        }

        // 把所有的 pid 都传进来
        List<String> l = new ArrayList<>(configRepository.adUnits.keySet());
        // The list holds every ad unit key, APS or not, and is empty when no ad units are
        // configured.
        params.put("allAdUnitIds", l);

        return params;
    }

    public static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, thread-safely, when InstanceHolder is
         * first initialized, and Holder.INSTANCE points to that same object.
         */
        public static final AdapterRepository instance = new AdapterRepository();
    }

    public static class Holder {
        public static final AdapterRepository INSTANCE = InstanceHolder.instance;
    }

}
