package com.mobilefuse.sdk;

/** Stand-in for the MobileFuse SDK (a closed ad SDK that can't be had): an ad and its state; no ad loads. */
public class MobileFuseOmniAd {
    public enum AdState {
        IDLE
    }

    public static void g(MobileFuseOmniAd ad, AdState state) {
    }
}
