// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class DiBrowserLayer {
    public static Object a(DiConstructor di) { return null; }
    public static Object f(DiConstructor di) { return null; }
    public static void e(DiRegistry registry) {}
}
