// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class RichMediaLightModuleInterface {
    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {}
    public static void b(DiRegistry registry) {}
    public static void c(RichMediaLightModuleInterface module, DiRegistry registry) {}
    public static void l(DiRegistry registry) {}
    public static Object n(DiConstructor di) { return null; }
    public static Object q(DiConstructor di) { return null; }
    public static Object r(DiConstructor di) { return null; }
    public static Object s(DiConstructor di) { return null; }
    public static Object u(DiConstructor di) { return null; }
    public static Object v(DiConstructor di) { return null; }
}
