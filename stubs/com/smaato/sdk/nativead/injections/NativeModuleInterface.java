// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class NativeModuleInterface {
    public static Object c(NativeModuleInterface module, DiConstructor di) { return null; }
    public static Object d(DiConstructor di) { return null; }
    public static void e(NativeModuleInterface module, DiRegistry registry) {}
}
