// Stand-in for a class of the Facebook SDK (its utility), closed and not to be had: called members only, plain bodies.
package com.facebook.internal;

public class c0_2 {
    public static boolean A() {
        return false;
    }
}
