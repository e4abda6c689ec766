// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Schedules the pending uploads at start; the stand-in has none. */
public class WorkInitializer {
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
