package com.smaato.sdk.interstitial.view;

import android.app.Activity;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the interstitial's display delegate; nothing is loaded to show. */
public class InterstitialAdBaseDelegate {
    public void showAd(Activity activity, Integer backgroundColor) {
    }
}
