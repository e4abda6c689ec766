// Stand-in for a class of the PubNative HyBid SDK, closed and not to be had: called members only, plain bodies.
package net.pubnative.lite.sdk.network;

import java.util.Map;

public class PNHttpClient {
    public static void d(String url, Map<String, String> headers, String body) {}
}
