package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): VAST event pings, sent nowhere. */
public class VastEventTracker {
    public static void b(VastEventTracker tracker, Tracking tracking, PlayerState state) {
    }
}
