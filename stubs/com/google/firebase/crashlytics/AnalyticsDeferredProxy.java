// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.firebase.crashlytics;

import android.os.Bundle;

/** Holds analytics events until Firebase Analytics is there; the stand-in has none to hand them to. */
public class AnalyticsDeferredProxy {
    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
    }
}
