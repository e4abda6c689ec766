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
     * Volatile so a load() on another thread sees the flag as soon as InitTask sets it.
     */
    public volatile boolean initialized;
    /**
     * One cache per ad type, keyed by placement id. Each getter creates and stores an entry on
     * first request and returns that same entry afterwards. The maps are plain HashMaps with no
     * locking.
     */
    public final Map<String, TertiaryAdAdapter> nativeAds = new HashMap<>(2);
    public final Map<String, SecondaryAdAdapter> rewardedAds = new HashMap<>(2);
    public final Map<String, PrimaryAdAdapter> interstitialAds = new HashMap<>(2); // 持有广告办的实例
    public final Map<String, AdLoadParams> bannerAds = new HashMap<>(2);
    /**
     * Time of the last accepted show per placement, in System.currentTimeMillis.
     */
    public final Map<String, Long> lastShowTime = new HashMap<>();
    /**
     * Stays null until the first load requested before init. AdsMixer.load fills it and InitTask
     * drains it.
     */
    public List<Runnable> pendingTasks;

    public AdsManager(RemoteConfigListener listener) {

    }

    public static class Holder {
        /**
         * A single process-wide instance, created on first access to Holder. The constructor
         * ignores its listener argument.
         */
        public static final AdsManager INSTANCE = new AdsManager(null);
    }

    public final TertiaryAdAdapter getNative(String placementId) {
        TertiaryAdAdapter adapter;
        if (this.nativeAds.containsKey(placementId)) {
            adapter = this.nativeAds.get(placementId);
        } else {
            adapter = new TertiaryAdAdapter(placementId);
            this.nativeAds.put(placementId, adapter);
        }

        return adapter;
    }

    public final SecondaryAdAdapter getRewarded(String placementId) {
        SecondaryAdAdapter adapter;
        if (this.rewardedAds.containsKey(placementId)) {
            adapter = this.rewardedAds.get(placementId);
        } else {
            adapter = new SecondaryAdAdapter(placementId);
            this.rewardedAds.put(placementId, adapter);
        }

        return adapter;
    }

    public final PrimaryAdAdapter getInterstitial(String placementId) {
        PrimaryAdAdapter adapter;
        if (this.interstitialAds.containsKey(placementId)) {
            adapter = this.interstitialAds.get(placementId);
        } else {
            adapter = new PrimaryAdAdapter(placementId);
            this.interstitialAds.put(placementId, adapter);
        }

        return adapter;
    }

    public final AdLoadParams getBanner(String placementId) {
        AdLoadParams params;
        if (this.bannerAds.containsKey(placementId)) {
            params = this.bannerAds.get(placementId);
        } else {
            params = new AdLoadParams(placementId);
            this.bannerAds.put(placementId, params);
        }

        return params;
    }

    /**
     * Dispatches on the placement's ad type ordinal. Ordinals 0, 1 and 4 load their instance when
     * one exists, ordinal 3 only creates the banner entry, and unknown placements are logged and
     * ignored.
     */
    public final void load(String placementId) {
        PlacementGroup config = ConfigRepository.InstanceHolder.instance.placements.get(placementId);
        if (config == null) {
            Logger2.log("ADSDK.Mixer", "load error not find config for placementId  : " + placementId);
            return;
        }
        int ordinal = config.adType.ordinal();
        if (ordinal == 0) {
            AdInstance instance = this.getInterstitial(placementId).adapter;
            if (instance != null)
                instance.load();
        } else if (ordinal == 1) {
            AdInstance instance2 = this.getRewarded(placementId).adapter;
            if (instance2 != null)
                instance2.load();
        } else if (ordinal == 3) {
            Objects.requireNonNull(this.getBanner(placementId));
        } else if (ordinal == 4) {
            AdInstance instance3 = this.getNative(placementId).adapter;
            if (instance3 != null)
                instance3.load();
        }
    }
}
