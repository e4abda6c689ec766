package com.smaato.sdk.interstitial;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): an interstitial request error. */
public class InterstitialRequestError {
}
