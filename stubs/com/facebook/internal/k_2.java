// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.facebook.internal;

/** The SDK's feature switches; with no app settings fetched (see o_2) every feature is off. */
public final class k_2 {

    /** Told whether a feature is on. */
    public interface a_2 {
        void f(boolean enabled);
    }

    public enum b_2 {
        CrashReport, ErrorReport, AnrReport
    }

    /** Tells the callback whether the feature is on. */
    public static void a(b_2 feature, a_2 callback) {
        callback.f(false);
    }
}
