// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.tracking;

import java.util.Set;

public class VastBeaconTracker {
    public static void a(VastBeaconTracker tracker, Set<String> urls) {}
}
