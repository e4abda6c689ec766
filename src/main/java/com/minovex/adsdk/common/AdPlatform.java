/*
 * Maps the ad config's network names to platforms; fromName matches exactly and case-sensitively,
 * and any other name, null included, gives UNKNOWN.
 */
package com.minovex.adsdk.common;

import android.text.TextUtils;

/**
 * Ad networks named by the ad config's requestNetwork.
 */
public enum AdPlatform {
    APS("aps"), APPLOVINMAX("max"), UNKNOWN("unknown");

    public final String platformName;

    AdPlatform(String platformName) {
        this.platformName = platformName;
    }

    public static AdPlatform fromName(String name) {
        for (AdPlatform platform : values()) {
            if (TextUtils.equals(platform.platformName, name)) {
                return platform;
            }
        }
        return UNKNOWN;
    }
}
