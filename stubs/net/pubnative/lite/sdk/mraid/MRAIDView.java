// Stand-in for PubNative HyBid's MRAID view, a closed SDK that can't be had: called members only, plain bodies.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public static void e(MRAIDView view, boolean flag, String value) {
    }
}
