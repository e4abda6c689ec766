// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.fi.Consumer;

public class RewardedAdDelegate {
    public static void o(Consumer consumer) {}
    public static void q(Consumer consumer) {}
    public static void r(RewardedAdDelegate delegate) {}

    public void showAd() {}
}
