package net.pubnative.lite.sdk.network;

import java.util.Map;

/** Stand-in for the PubNative HyBid SDK (a closed ad SDK that can't be had): its HTTP client's request task. */
public class PNHttpClient {
    /** Its servers can't be had: nothing is sent. */
    public static void d(String url, Map<String, String> headers, String body) {
    }
}
