// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class CoreModuleInterface {
    public static void F(CoreModuleInterface module, DiRegistry registry) {}
    public static Object t(CoreModuleInterface module, DiConstructor di) { return null; }
    public static Object a(DiConstructor di) { return null; }
    public static Object u(DiConstructor di) { return null; }
    public static Object i(DiConstructor di) { return null; }
    public static Object J(DiConstructor di) { return null; }
    public static Object d(DiConstructor di) { return null; }
    public static Object s(DiConstructor di) { return null; }
    public static Object e(DiConstructor di) { return null; }
    public static Object D(DiConstructor di) { return null; }
    public static Object A(DiConstructor di) { return null; }
    public static Object O(DiConstructor di) { return null; }
    public static Object g(DiConstructor di) { return null; }
    public static Object v(DiConstructor di) { return null; }
    public static Object B(DiConstructor di) { return null; }
    public static Object m(DiConstructor di) { return null; }
    public static Object n(DiConstructor di) { return null; }
}
