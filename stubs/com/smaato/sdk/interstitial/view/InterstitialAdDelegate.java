// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

public class InterstitialAdDelegate {
    public static void n(InterstitialAdDelegate delegate, Activity activity, int backgroundColor) {}

    public void showAd(Activity activity, int backgroundColor) {}
}
