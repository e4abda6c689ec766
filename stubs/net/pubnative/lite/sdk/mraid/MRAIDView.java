// Stand-in for a class of the PubNative HyBid SDK, closed and not to be had: called members only, plain bodies.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public static void e(MRAIDView a0, boolean a1, String a2) {}
}
