// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class InterstitialModuleInterface {
    public static void a(InterstitialModuleInterface module, DiRegistry registry) {}
    public static Object b(DiConstructor di) { return null; }
    public static Object c(InterstitialModuleInterface module, DiConstructor di) { return null; }
    public static Object e(DiConstructor di) { return null; }
}
