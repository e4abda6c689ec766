/*
 * Picks the APS slot id for an ad type out of a mediation extras map and tells whether an APS bid
 * can be requested for that slot. The nested interfaces give the banner, interstitial and rewarded
 * wrappers one common type to forward bid results to.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.minovex.adsdk.common.AdType;

import java.util.Map;

public class ApsHelper {

    /**
     * Reads apsInterId, apsRewardId or apsBannerId by type, and returns null for any other type or
     * a missing key. extra must not be null, and a value that isn't a String throws
     * ClassCastException.
     */
    public static String getApsSlotId(AdType adType, Map<String, Object> extra) {
        String slot = null;
        if (adType == AdType.INTERSTITIAL) {
            if (extra.containsKey("apsInterId")) {
                slot = (String) extra.get("apsInterId");
            }
        } else if (adType == AdType.REWARDED) {
            if (extra.containsKey("apsRewardId")) {
                slot = (String) extra.get("apsRewardId");
            }
        } else if (adType == AdType.BANNER) {
            if (extra.containsKey("apsBannerId")) {
                slot = (String) extra.get("apsBannerId");
            }
        }
        return slot;
    }

    public static boolean isApsUnavailable(String slotId) {
        // True when the DTB SDK isn't initialized or the slot is null or empty, for example when
        // getApsSlotId found no key and returned null.
        return !AdRegistration.isInitialized() || TextUtils.isEmpty(slotId);
    }

    /**
     * Declares nothing beyond DTBAdCallback; the Banner, Interstitial and Rewarded wrappers hold
     * this type and forward to it.
     */
    public interface ApsAdCallback extends DTBAdCallback {
    }

    /** A bid callback that can also load without a bid, when APS can't be used. */
    public interface DtbAdCallback extends ApsAdCallback {
        void fallbackLoad();
    }
}
