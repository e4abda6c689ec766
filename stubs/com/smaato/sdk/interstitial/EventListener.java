package com.smaato.sdk.interstitial;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the interstitial listener. */
public interface EventListener {
}
