// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class VideoModuleInterface {
    public static void N(DiRegistry registry) {}
    public static void U(DiRegistry registry) {}
    public static Object B(DiConstructor di) { return null; }
    public static Object G(DiConstructor di) { return null; }
    public static Object J(DiConstructor di) { return null; }
    public static Object K(DiConstructor di) { return null; }
    public static Object R(DiConstructor di) { return null; }
    public static Object T(DiConstructor di) { return null; }
    public static Object g(DiConstructor di) { return null; }
    public static Object k(DiConstructor di) { return null; }
    public static Object m(DiConstructor di) { return null; }
    public static Object n(DiConstructor di) { return null; }
    public static Object r(DiConstructor di) { return null; }
    public static Object x(DiConstructor di) { return null; }
}
