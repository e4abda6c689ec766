// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class RewardedAdsModuleInterface {
    public static void a(RewardedAdsModuleInterface module, DiRegistry registry) {}
    public static Object c(DiConstructor di) { return null; }
}
