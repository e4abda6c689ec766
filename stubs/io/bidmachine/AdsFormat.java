package io.bidmachine;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): ad formats. */
public enum AdsFormat {
    Banner
}
