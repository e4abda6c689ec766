// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.android.datatransport.runtime.scheduling.persistence;

/** The transport's health metrics; the stand-in keeps none. */
public class ClientHealthMetricsStore {
    public Object loadClientMetrics() {
        return null;
    }
}
