// Stand-in for a class of the Facebook SDK (its validation), closed and not to be had: called members only, plain bodies.
package com.facebook.internal;

public class d0_2 {
    /** Checks that the SDK is initialised; the stand-in has nothing to check. */
    public static void e() {
    }
}
