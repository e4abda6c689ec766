// Stand-in for the Amazon Publisher Services SDK (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.amazon.aps.ads;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;

public class Aps {
    /** Hands the result of the SDK's start to the listener; the stand-in starts nothing. */
    public static void b(ApsInitializationListener listener, ApsResult result, AdRegistration registration) {
    }
}
