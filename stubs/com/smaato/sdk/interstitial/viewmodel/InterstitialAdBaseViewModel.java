// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;

public class InterstitialAdBaseViewModel {
    public static void g(InterstitialAdBaseViewModel viewModel, Throwable error) {}

    public void onAdLoadingSucceeded(AdResponse response) {}

    public void onFailedToCreateContentView(Exception error) {}
}
