// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.banner.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class BannerModuleInterface {
    public static void a(BannerModuleInterface module, DiRegistry registry) {}
    public static Object d(DiConstructor di) { return null; }
}
