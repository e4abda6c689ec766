// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.lifecycle;

public class ViewLifecycle {
    public static void a(ViewLifecycle lifecycle, Lifecycle.Observer observer) {}
    public static void b(ViewLifecycle lifecycle, Lifecycle.Observer observer) {}
}
