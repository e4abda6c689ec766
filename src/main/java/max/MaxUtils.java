package max;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

import app.consent.AdapterError;

/** Bundles and keys the MAX adapter hands to the ad SDK's callbacks. */
public class MaxUtils {
    /** Request token of each banner load, keyed by ad unit id and network placement. */
    public static final Map<String, String> tokenCache = new HashMap<>();

    /** The SDK retries a unit itself (retryType 1), so MAX's own retries are turned off then. */
    public static boolean shouldDisableRetries(Map<String, Object> extras) {
        return extras != null && Integer.valueOf(1).equals(extras.get("retryType"));
    }

    public static String getPlacementKey(String adUnitId, String networkPlacement) {
        String token = tokenCache.get(adUnitId + networkPlacement);
        return token != null ? token : adUnitId;
    }

    public static Bundle getAdBundle(MaxAd ad, String apsSlotId) {
        Bundle bundle = new Bundle();
        bundle.putString("secondary_network", ad.getNetworkName());
        bundle.putString("secondary_ad_unit_id", ad.getNetworkPlacement());
        bundle.putString("creative_id", ad.getCreativeId());
        if (apsSlotId != null) {
            bundle.putString("aps_slot_id", apsSlotId);
        }
        return bundle;
    }

    public static Bundle getRevenueBundle(MaxAd ad, String apsSlotId) {
        Bundle bundle = getAdBundle(ad, apsSlotId);
        bundle.putDouble("ad_value", ad.getRevenue());
        bundle.putString("precision", ad.getRevenuePrecision());
        return bundle;
    }

    public static Bundle getErrorBundle(MaxAd ad, String apsSlotId, MaxError error) {
        Bundle bundle = getAdBundle(ad, apsSlotId);
        bundle.putString("error_code", String.valueOf(error.getCode()));
        bundle.putString("error_message", String.valueOf(error.getMessage()));
        return bundle;
    }

    public static AdapterError toAdapterError(MaxError error) {
        return new AdapterError(error.getCode(), error.getMessage());
    }
}
