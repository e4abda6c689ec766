// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class MvvmCommonInterface {
    public static Object g(DiConstructor di) { return null; }
    public static Object h(DiConstructor di) { return null; }
    public static void a(DiRegistry registry) {}
}
