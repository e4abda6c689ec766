/*
 * Keeps one ad object per placement id in four maps, one per ad kind, each filled lazily by a
 * get-or-create method. It also records the last accepted show time per placement and queues loads
 * requested before initialization. AdsMixer and InitTask share the instance through
 * Holder.INSTANCE. InitTask sets initialized and drains pendingTasks. load looks the placement up
 * in ConfigRepository and dispatches on its ad type ordinal.
 */
package app.adsdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ads.sdk2.AdInstance;
import ads.sdk2.AdLoadParams;
import app.log.Logger2;
import placement.PlacementGroup;
import ads.sdk2.PrimaryAdAdapter;
import ads.sdk2.SecondaryAdAdapter;
import ads.sdk2.TertiaryAdAdapter;
import com.minovex.adsdk.core.ConfigRepository;

/**
 * 负责创建，管理，开放所有广告位的接口
 */
public class AdsManager {

    /**
     * Volatile, so the flag InitTask sets on one thread is seen by AdsMixer.load on another.
     */
    public volatile boolean initialized;
    /**
     * Entries are added by the get methods and never removed in this class; the initial capacity
     * is 2.
     */
    public final Map<String, TertiaryAdAdapter> rewardedAds = new HashMap<>(2);
    public final Map<String, SecondaryAdAdapter> interstitialAds = new HashMap<>(2);
    public final Map<String, PrimaryAdAdapter> bannerAds = new HashMap<>(2); // 持有广告办的实例
    public final Map<String, AdLoadParams> nativeAds = new HashMap<>(2);
    /**
     * Holds the epoch millis of the last show that AdsMixer.show let through, per placement, for
     * its 1000 ms check.
     */
    public final Map<String, Long> lastShowTime = new HashMap<>();
    /**
     * Stays null until the first early load. InitTask removes entries from index 0, so queued
     * loads run in the order they were requested.
     */
    public List<Runnable> pendingTasks;

    /**
     * The listener argument is ignored; Holder passes null.
     */
    public AdsManager(RemoteConfigListener listener) {

    }

    /**
     * INSTANCE is created when Holder is first initialized by the JVM, that is, on the first
     * access to it.
     */
    public static class Holder {
        public static final AdsManager INSTANCE = new AdsManager(null);
    }

    /**
     * Get-or-create: the first call for an id creates a TertiaryAdAdapter and stores it, and later
     * calls return that same object. The returned wrapper is never null, but its adapter field may
     * be, which callers check.
     */
    public final TertiaryAdAdapter getRewarded(String placementId) {
        TertiaryAdAdapter adapter;
        if (this.rewardedAds.containsKey(placementId)) {
            adapter = this.rewardedAds.get(placementId);
        } else {
            adapter = new TertiaryAdAdapter(placementId);
            this.rewardedAds.put(placementId, adapter);
        }

        return adapter;
    }

    /**
     * Same get-or-create pattern as getRewarded, for the interstitial map.
     */
    public final SecondaryAdAdapter getInterstitial(String placementId) {
        SecondaryAdAdapter adapter;
        if (this.interstitialAds.containsKey(placementId)) {
            adapter = this.interstitialAds.get(placementId);
        } else {
            adapter = new SecondaryAdAdapter(placementId);
            this.interstitialAds.put(placementId, adapter);
        }

        return adapter;
    }

    /**
     * Same get-or-create pattern, for the banner map.
     */
    public final PrimaryAdAdapter getBanner(String placementId) {
        PrimaryAdAdapter adapter;
        if (this.bannerAds.containsKey(placementId)) {
            adapter = this.bannerAds.get(placementId);
        } else {
            adapter = new PrimaryAdAdapter(placementId);
            this.bannerAds.put(placementId, adapter);
        }

        return adapter;
    }

    /**
     * Same get-or-create pattern. Here the stored value is the AdLoadParams itself.
     */
    public final AdLoadParams getNative(String placementId) {
        AdLoadParams params;
        if (this.nativeAds.containsKey(placementId)) {
            params = this.nativeAds.get(placementId);
        } else {
            params = new AdLoadParams(placementId);
            this.nativeAds.put(placementId, params);
        }

        return params;
    }

    /**
     * Dispatches on the placement's ad type ordinal. Ordinals 0, 1 and 4 load their instance when
     * one exists, ordinal 3 only creates the native entry, and unknown placements are logged and
     * ignored.
     */
    public final void load(String placementId) {
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "load error not find config for placementId  : " + placementId);
            return;
        }
        // The ordinal follows AdType's declaration order. Ordinal 0 uses the banner map, 1 the
        // interstitial map, 3 the native map and 4 the rewarded map.
        int ordinal = config.adType.ordinal();
        if (ordinal == 0) {
            AdInstance instance = this.getBanner(placementId).adapter;
            if (instance != null)
                instance.load();
        } else if (ordinal == 1) {
            AdInstance instance = this.getInterstitial(placementId).adapter;
            if (instance != null)
                instance.load();
        } else if (ordinal == 3) {
            // getNative never returns null, so this check only forces the entry into the map.
            Objects.requireNonNull(this.getNative(placementId));
        } else if (ordinal == 4) {
            AdInstance instance = this.getRewarded(placementId).adapter;
            if (instance != null)
                instance.load();
        }
    }
}
