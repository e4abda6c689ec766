// Stand-in for the Smaato SDK's interstitial ad delegate (closed): called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

public class InterstitialAdDelegate {

    /** Reacts to the interstitial activity's lifecycle; the stand-in shows no ad. */
    public static void n(InterstitialAdDelegate delegate, Activity activity, int event) {
    }
}
