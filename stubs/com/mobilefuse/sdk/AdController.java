// Stand-in for a class of the MobileFuse SDK, closed and not to be had: called members only, plain bodies.
package com.mobilefuse.sdk;

import java.util.Map;

public class AdController {
    public void onAdLifecycleEvent(AdLifecycleEvent a0, ExtendedAdType a1, Map a2) {}
}
