// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import java.util.List;

public class VastEventTracker {
    public static void a(VastEventTracker tracker, PlayerState state, List beacons) {}
    public static void b(VastEventTracker tracker, Tracking tracking, PlayerState state) {}
}
