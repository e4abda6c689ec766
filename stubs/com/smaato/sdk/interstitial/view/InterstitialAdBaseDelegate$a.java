// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdBaseDelegate$a {
    public final InterstitialAdBaseDelegate this$0;

    public InterstitialAdBaseDelegate$a(InterstitialAdBaseDelegate delegate) {
        this$0 = delegate;
    }
}
