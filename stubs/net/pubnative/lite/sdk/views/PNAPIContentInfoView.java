// Stand-in for a class of the PubNative HyBid SDK, closed and not to be had: called members only, plain bodies.
package net.pubnative.lite.sdk.views;

public class PNAPIContentInfoView {
    public void closeLayout() {}
}
