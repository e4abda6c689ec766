// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class DiDataCollectorLayer {
    public static Object b(DiConstructor di) { return null; }
    public static Object i(DiConstructor di) { return null; }
    public static Object g(DiConstructor di) { return null; }
    public static Object j(DiConstructor di) { return null; }
    public static void h(DiRegistry registry) {}
}
