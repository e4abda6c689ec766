package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the interstitial view model. */
public class InterstitialAdViewModel {
    public InterstitialAdBaseDelegate interstitialAdDelegate;

    /** A pending show: the view model and the background colour. */
    public static class a {
        public InterstitialAdViewModel this$0;
        public Integer backgroundColor;
    }
}
