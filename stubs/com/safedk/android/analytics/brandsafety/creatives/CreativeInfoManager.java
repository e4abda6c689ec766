package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.util.Log;

/** Stand-in for SafeDK's creative monitor: a finished ad video it is told of goes to logcat. */
public class CreativeInfoManager {
    public static void onVideoCompleted(String sdkPackage, MediaPlayer player) {
        Log.d("SafeDK", "video completed by " + sdkPackage);
    }
}
