// Stand-in for a class of the Facebook SDK (closed, not to be had) that the shrinker merged into this
// package: the callback androidx/constraintlayout/core/state/a_2 hands the feature switch for error reports.
package androidx.constraintlayout.core.state;

import com.facebook.internal.k_2;

public final class c_2 implements k_2.a_2 {
    public static final c_2 s = new c_2();

    /** Turns on the SDK's error reports; the SDK's reporting is not rebuilt, so nothing is turned on. */
    @Override
    public void f(boolean enabled) {
    }
}
