// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;

public class RewardedCsmAdLoader {
    public static void a(RewardedCsmAdLoader loader, Network network, InterstitialCsmBaseDelegate delegate) {}

    public void loadAd() {}
}
