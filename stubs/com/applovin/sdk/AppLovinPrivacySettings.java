package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK's privacy flags: it keeps what the app sets. */
public class AppLovinPrivacySettings {
    public static boolean hasUserConsent;
    public static boolean ageRestrictedUser;
    public static boolean doNotSell;

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        ageRestrictedUser = value;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }
}
