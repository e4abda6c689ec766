// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public class DiOMLayer {
    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {}
}
