package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

/** Stand-in for SafeDK's brand-safety monitor: an ad click it is told of goes to logcat. */
public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "ad click by " + sdkPackage + ": " + intent);
    }
}
