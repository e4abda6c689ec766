/*
 * Each setter stores its value in a public field, and the constructor ignores its context.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

/** Stand-in for the AppLovin SDK's settings: it keeps what the app sets. */
public class AppLovinSdkSettings {
    public boolean verboseLogging;
    public boolean locationCollectionEnabled = true;
    public boolean muted;
    public List<String> initializationAdUnitIds;

    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        locationCollectionEnabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        initializationAdUnitIds = adUnitIds;
    }
}
