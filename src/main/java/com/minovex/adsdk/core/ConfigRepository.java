/*
 * Holds the parsed ad configuration as a process-wide singleton. parseConfig checks the JSON into
 * local payloads, stores the network settings, and creates adapters in AdapterRepository. It then
 * turns each placement's ad units into shared AdPlacement objects, grouped as PlacementGroups
 * under the placement name. The maps are added to but never cleared, so a later parse updates
 * entries and keeps ones it does not mention.
 */
package com.minovex.adsdk.core;

import android.text.TextUtils;
import android.util.Log;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.adapters.AdapterRepository;
import app.ads2.AdUtils;
import app.config.AdUnit;
import app.config.ConfigPayload;
import app.config.ConfigValidator;
import app.config.NetworkConfig;
import app.config.Placement;
import app.config.TextValue;
import app.log.Logger2;
import ads.sdk2.AdPlacement;
import ads.sdk2.AdSource;
import placement.PlacementGroup;
import app.util.DateUtils;

public class ConfigRepository {

    /**
     * Maps placement name to its group; parseConfig fills it and getPlacement reads it.
     */
    public final Map<String, PlacementGroup> placements = new HashMap<>(8);

    public final Map<String, NetworkConfig> networkConfigs = new HashMap<>();

    /**
     * Maps ad unit id to its AdPlacement; adUnits is this same map under a second name, not a
     * copy.
     */
    public final Map<String, AdPlacement> adUnitsByKey = new HashMap<>();
    public final Map<String, AdPlacement> adUnits = adUnitsByKey;

    public String configId;
    public String abTestTag;

    public long firstOpenTime;

    private ConfigRepository() {
        new HashMap<>();
    }

    public static class InstanceHolder {
        public static final ConfigRepository instance = new ConfigRepository();
    }

    public static class Holder {
        public static final ConfigRepository INSTANCE = InstanceHolder.instance;
    }

    /**
     * Counts UTC day boundaries crossed, not 24-hour periods. A first open at 23:00 UTC and a call
     * at 01:00 the next day give 1, while 01:00 and 23:00 on the same day give 0.
     */
    public int getLivingDays() {
        long t0 = this.firstOpenTime,
                t1 = System.currentTimeMillis();
        // whole UTC days elapsed since the first open
        long currentDay = t1 / 86400000L;
        long firstOpenDay = t0 / 86400000L;
        if (AdUtils.debug) {
            Logger2.info("ADSDK.DateUtils", "UTC  first_open_time = " + DateUtils.formatTimestamp(t0));
            Logger2.info("ADSDK.DateUtils", "UTC  current_time = " + DateUtils.formatTimestamp(t1));
            Logger2.info("ADSDK.DateUtils", "calculateTime()  livingdays = " + (int) (currentDay - firstOpenDay));
        }
        // Clamps to 0 when the clock reads earlier than firstOpenTime, where the day difference
        // would be negative.
        return Math.max(0, (int) (currentDay - firstOpenDay));
    }

    public PlacementGroup getPlacement(String placementId) {
        return placements.get(placementId);
    }

    /**
     * The steps run in a fixed order. Everything is first read and checked into local lists; then
     * the global fields and network configs are saved and the adapters are created. Placements are
     * built last, because each ad unit is kept only if its platform's adapter already exists.
     */
    public void parseConfig(TextValue configValue) throws Exception {
        String json = configValue.value;

        if (TextUtils.isEmpty(json)) {
            throw new IllegalArgumentException("ad config is empty!!!");
        }

        JSONObject root = new JSONObject(json);


        // configId must be non-empty; abTestTag may be missing and is then stored as an empty
        // string.
        String configId = root.optString("configId", "");
        String abTestTag = root.optString("adAbTestTag", "");
        ConfigValidator.checkNotEmpty("configId", configId);

        ArrayList<ConfigPayload> payloads = new ArrayList<>();
        // getJSONArray and getString throw JSONException when a key is missing, so placements,
        // placementType, placementName, optionAdUnits, adUnitId and requestNetwork are required.
        JSONArray array = root.getJSONArray("placements");
        for (int i = 0, s = array.length(); i < s; i++) {
            JSONObject placementJson = array.getJSONObject(i);
            ConfigPayload payload = new ConfigPayload();
            // The placements map is keyed by placementName.
            payload.placementType = placementJson.getString("placementType");
            payload.placementName = placementJson.getString("placementName");
            placementJson.optInt("bannerRefreshSeconds", 30);
            placementJson.optInt("autoLoadSeconds", 60);
            payload.sampleSize = placementJson.optInt("sampleSize", 2000);
            ConfigValidator.checkNotEmpty("placementType", payload.placementType);
            ConfigValidator.checkNotEmpty("placementName", payload.placementName);

            payload.placements = new ArrayList<>();
            JSONArray adUnitArray = placementJson.getJSONArray("optionAdUnits");
            for (int j = 0, c = adUnitArray.length(); j < c; j++) {
                JSONObject adUnitJson = adUnitArray.getJSONObject(j);
                List<Placement> configs = payload.placements;
                Placement adUnitConfig = new Placement();
                adUnitConfig.adUnitId = adUnitJson.getString("adUnitId").trim();
                adUnitConfig.requestNetwork = adUnitJson.getString("requestNetwork");
                ConfigValidator.checkNotEmpty("adUnitId", adUnitConfig.adUnitId);
                ConfigValidator.checkNotEmpty("requestNetwork", adUnitConfig.requestNetwork);
                ConfigValidator.checkPositiveInt("priority", adUnitJson.optInt("priority", 0));
                // A missing price becomes 0 before the check, and the value is later stored as the
                // AdPlacement's floorPrice.
                adUnitConfig.price = adUnitJson.optDouble("price", 0);
                ConfigValidator.checkPositive("price", adUnitConfig.price);
                ConfigValidator.checkNotEmpty("groupName", adUnitJson.optString("groupName", ""));
                adUnitConfig.adType = adUnitJson.optString("adType", "");
                ConfigValidator.checkNotEmpty("adType", adUnitConfig.adType);
                ConfigValidator.checkNotEmpty("idType", adUnitJson.optString("idType", ""));
                // retryType defaults to 1.
                adUnitConfig.retryType = adUnitJson.optInt("retryType", 1);

                // attachNetwork is optional; when it is absent the unit gets an empty list, so the
                // later loop that builds AdSources always has a list to walk.
                JSONArray attachArray = adUnitJson.optJSONArray("attachNetwork");
                adUnitConfig.adUnits = new ArrayList<>();
                if (attachArray != null) {

                    for (int k = 0; k < attachArray.length(); k++) {
                        JSONObject attachJson = attachArray.getJSONObject(k);
                        List<AdUnit> attachUnits = adUnitConfig.adUnits;
                        AdUnit attachUnit = new AdUnit();
                        // adUnitId is trimmed and appId is not.
                        attachUnit.requestNetwork = attachJson.optString("networkName");
                        attachUnit.appId = attachJson.optString("appId");
                        attachUnit.adUnitId = attachJson.optString("adUnitId").trim();
                        attachUnits.add(attachUnit);
                    }
                }
                configs.add(adUnitConfig);
            }
            payloads.add(payload);
        }

        ArrayList<NetworkConfig> adConfigs = new ArrayList<>();
        JSONArray nets = root.optJSONArray("networkConfig");
        for (int i = 0, s = nets.length(); i < s; i++) {
            JSONObject networkJson = nets.getJSONObject(i);
            NetworkConfig networkConfig = new NetworkConfig();
            networkConfig.requestNetworkName = networkJson.getString("requestNetwork");
            networkConfig.appId = networkJson.optString("appId", "");
            networkConfig.appKey = networkJson.optString("appKey", "");
            networkConfig.appSign = networkJson.optString("appSign", "");
            networkConfig.userId = networkJson.optString("userId", "");
            adConfigs.add(networkConfig);
        }
        // An empty network list rejects the whole config. Up to this check only local lists have
        // been filled, so any exception thrown so far leaves the earlier config in place.
        if (adConfigs.isEmpty()) {
            throw new IllegalArgumentException("placement configs is null or empty");
        }
        /***
         * save global config
         */
        this.configId = configId;
        this.abTestTag = abTestTag;

        // Each network's platform is registered for adapter creation. A repeated requestNetwork
        // name replaces the earlier NetworkConfig in networkConfigs.
        for (NetworkConfig item : adConfigs) {
            AdPlatform platform = AdPlatform.fromName(item.requestNetworkName);
            AdapterRepository.InstanceHolder.instance.platforms.add(platform);
            this.networkConfigs.put(item.requestNetworkName, item);
        }

        /// init adapters
        AdapterRepository adapterRepository = AdapterRepository.InstanceHolder.instance;
        long startTime = System.currentTimeMillis();
        // Only APPLOVINMAX can get an adapter, made by reflection. If its construction throws, the
        // Throwable is printed and, as for any other unmapped platform, an error is logged and no
        // entry is made.
        for (AdPlatform platform : adapterRepository.platforms) {
            // A later config (the remote one) keeps the adapter that holds the loaded ads.
            if (adapterRepository.adapterByPlatform.containsKey(platform)) {
                continue;
            }
            Adapter adapter = null;
            try {
                if (platform == AdPlatform.APPLOVINMAX) {
                    adapter = (Adapter) MaxAdapter.class.newInstance();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (adapter == null) {
                Log.e("ADSDK.AdapterRepository", "please Check whether the platform is connected: " + platform);
                continue;
            }
            adapterRepository.adapterByPlatform.put(platform, adapter);
        }
        Logger2.info("ADSDK.AdapterRepository", "reflect all platform use total  :"
                + (System.currentTimeMillis() - startTime) + " init over size: " + adapterRepository.platforms.size());

        // This set is local to the call, so duplicates are caught only within one config, while
        // adUnitsByKey carries objects over from earlier parses.
        Set<String> parsedAdUnitIds = new HashSet<>();
        for (ConfigPayload payload : payloads) {
            List<Placement> adUnitConfigs = payload.placements;
            // A placement is skipped with a warning when it has no ad units or its type is not a
            // known AdType.
            if (adUnitConfigs == null || adUnitConfigs.isEmpty()) {
                Logger2.warn("ADSDK.DataRepository", "placementConfig adItem config is null or empty: " + payload.placementName);
                continue;
            }
            AdType adType = AdType.fromName(payload.placementType);
            if (adType == AdType.UNKNOWN) {
                Logger2.warn("ADSDK.DataRepository", "unknown ad type: " + payload.placementType);
                continue;
            }
            String placementId = payload.placementName;
            ArrayList<AdPlacement> adPlacements = new ArrayList<>();
            for (Placement item : payload.placements) {
                // An ad unit whose network is unknown or has no adapter is dropped on its own, and
                // the placement's other units still go on.
                AdPlatform adPlatform = AdPlatform.fromName(item.requestNetwork);
                if (adPlatform == AdPlatform.UNKNOWN) {
                    Logger2.warn("ADSDK.DataRepository", "unknown platform: " + item.requestNetwork);
                    continue;
                }
                Adapter adapter = AdapterRepository.InstanceHolder.instance.adapterByPlatform.get(adPlatform);
                if (adapter == null) {
                    Log.e("ADSDK.DataRepository", "not support platform :" + adPlatform + " please check config");
                    continue;
                }
                String adUnitId = item.adUnitId;
                // Ad unit ids must be unique across the whole config. In debug builds a repeat
                // throws and parsing stops. In other builds the first AdPlacement is reused,
                // keeping the title and fields from its first occurrence.
                // An id kept from an earlier config is refreshed with the values from this one.
                AdPlacement adPlacement = adUnitsByKey.get(adUnitId);
                if (parsedAdUnitIds.add(adUnitId)) {
                    // A unit's own adType wins when it names a known AdType; otherwise the
                    // placement's type is used. For example, a placement of type X with a unit
                    // marked Y becomes Y only if AdType.fromName(Y) is not UNKNOWN.
                    AdType variantType = adType;
                    if (!TextUtils.isEmpty(item.adType)) {
                        AdType adType1 = AdType.fromName(item.adType);
                        if (adType1 != AdType.UNKNOWN)
                            variantType = AdType.fromName(item.adType);
                    }
                    // The attached networks become the placement's sources in config order, each
                    // platform resolved by name.
                    ArrayList<AdSource> variant = new ArrayList<>();
                    for (AdUnit attachUnit : item.adUnits) {
                        variant.add(new AdSource(attachUnit.appId, AdPlatform.fromName(attachUnit.requestNetwork), attachUnit.adUnitId));
                    }
                    // An AdPlacement from an earlier parse is updated in place, so anything
                    // already holding that object sees the new values.
                    if (adPlacement == null) {
                        adPlacement = new AdPlacement();
                    }
                    adPlacement.placement = placementId;
                    adPlacement.adUnitId = adUnitId;
                    adPlacement.floorPrice = item.price;
                    adPlacement.platform = adPlatform;
                    adPlacement.adType = variantType;
                    adPlacement.retryType = item.retryType;
                    adPlacement.sources = variant;

                    adUnitsByKey.put(adUnitId, adPlacement);
                } else {
                    Logger2.warn("ADSDK.DataRepository", "found duplicate adUnit:" + adUnitId);
                    if (AdUtils.debug) {
                        throw new RuntimeException("duplicate adUnit:" + adUnitId);
                    }
                }
                // Keeps a unit repeated within one placement from being listed twice in its group,
                // while a unit repeated in another placement shares the same object there.
                if (!adPlacements.contains(adPlacement)) {
                    adPlacements.add(adPlacement);
                }
            }
            // With no usable units the placement is not stored, and any group left under this name
            // by an earlier parse stays as it was.
            if (adPlacements.isEmpty()) {
                Logger2.warn("ADSDK.DataRepository", "adUnits is empty: " + placementId);
                continue;
            }
            PlacementGroup group = new PlacementGroup(payload, adPlacements);
            if (AdUtils.debug) {
                Logger2.info("ADSDK.DataRepository", "parseConfig placementId :" + placementId + "  adUnits :" + adPlacements.size());
            }
            // The new group replaces any earlier one under the same name.
            placements.put(placementId, group);
        }

    }

}
