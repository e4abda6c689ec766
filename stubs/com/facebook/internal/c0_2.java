// Stand-in for a class of the Facebook SDK (its utility), closed and not to be had: called members only, plain bodies.
package com.facebook.internal;

public class c0_2 {
    public static boolean A() {
        return false;
    }

    /** Logs an exception the SDK caught. */
    public static void E(String tag, Exception e) {
        android.util.Log.d(tag, String.valueOf(e));
    }
}
