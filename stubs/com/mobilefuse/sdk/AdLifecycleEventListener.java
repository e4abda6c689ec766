// Stand-in for a class of the MobileFuse SDK, closed and not to be had: called members only, plain bodies.
package com.mobilefuse.sdk;

import java.util.Map;

public interface AdLifecycleEventListener {
    void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType type, Map extras) throws Throwable;
}
