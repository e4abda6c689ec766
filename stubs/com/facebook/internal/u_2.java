// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.facebook.internal;

import android.util.Log;

import sdkcore.LogCategory;

/** The SDK's logger. */
public final class u_2 {
    public static final u_2 e = new u_2();

    public void c(LogCategory category, String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
