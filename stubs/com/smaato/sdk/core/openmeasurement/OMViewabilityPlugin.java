// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiConstructor;

public class OMViewabilityPlugin {
    public static Object e(DiConstructor di) { return null; }
    public static Object f(DiConstructor di) { return null; }
}
