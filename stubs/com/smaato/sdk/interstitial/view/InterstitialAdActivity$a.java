// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity$a {
    public static int d;
    public final InterstitialAdActivity this$0;

    public InterstitialAdActivity$a(InterstitialAdActivity activity) {
        this$0 = activity;
    }
}
