package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for Amazon APS (Amazon Publisher Services), which can't be had: registration with an
 * app key makes it initialized; the settings are kept.
 */
public class AdRegistration {
    private static AdRegistration instance;
    public static boolean testing;
    public static boolean logging;
    public static DTBAdNetworkInfo adNetworkInfo;
    public static String[] mraidVersions;
    public static MRAIDPolicy mraidPolicy;
    public final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The context is ignored in this stub, unlike APS, which uses it to start its SDK.
     */
    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey);
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
