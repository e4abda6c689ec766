// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.core.csm.Network;
import java.util.Map;

public class InterstitialCsmAdLoader {
    public static void a(Map map, String value) {}
    public static void b(InterstitialCsmAdLoader loader, Network network, InterstitialCsmBaseDelegate delegate) {}
}
