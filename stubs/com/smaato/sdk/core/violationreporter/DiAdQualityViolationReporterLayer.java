// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiConstructor;

public class DiAdQualityViolationReporterLayer {
    public static Object c(DiConstructor di) { return null; }
    public static Object d(DiConstructor di) { return null; }
}
