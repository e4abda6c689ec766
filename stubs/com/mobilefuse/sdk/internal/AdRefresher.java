// Stand-in for a class of the MobileFuse SDK, closed and not to be had: called members only, plain bodies.
package com.mobilefuse.sdk.internal;

public class AdRefresher {
    public interface Listener {
        void onAdRefresh();
    }
}
