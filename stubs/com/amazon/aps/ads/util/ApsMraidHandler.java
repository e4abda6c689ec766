// Stand-in for the Amazon Publisher Services SDK (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.amazon.aps.ads.util;

public class ApsMraidHandler {
    /** Redraws the MRAID close button; the stand-in shows no MRAID ad. */
    public static void e(ApsMraidHandler handler) {
    }
}
