package com.minovex.adsdk.common;

import android.text.TextUtils;

/**
 * Ad formats named by the ad config's placementType and adType. The order gives the ordinals that
 * AdsManager and AdsMixer switch on: 0 banner, 1 interstitial, 3 native, 4 rewarded.
 */
public enum AdType {
    BANNER("banner"), INTERSTITIAL("interstitial"), UNKNOWN("unknown"), NATIVE("native"), REWARDED("rewarded");

    public final String value;

    AdType(String value) {
        this.value = value;
    }

    public static AdType fromName(String name) {
        for (AdType type : values()) {
            if (TextUtils.equals(type.value, name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
