// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;

public class InterstitialAdViewModel {
    public static class a {
        public final InterstitialAdViewModel this$0;
        public int backgroundColor;

        public a(InterstitialAdViewModel viewModel) {
            this$0 = viewModel;
        }
    }

    public InterstitialAdDelegate interstitialAdDelegate;
}
