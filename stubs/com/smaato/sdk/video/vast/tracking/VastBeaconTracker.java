package com.smaato.sdk.video.vast.tracking;

import java.util.Set;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): VAST beacons, sent nowhere. */
public class VastBeaconTracker {
    public static void a(VastBeaconTracker tracker, Set<String> urls) {
    }
}
