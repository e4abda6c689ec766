package com.smaato.sdk.video.vast.tracking;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): VAST error pings, sent nowhere. */
public class VastErrorTracker {
    public static void a(VastErrorTracker tracker, String url) {
    }
}
