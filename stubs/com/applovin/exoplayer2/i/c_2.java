// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.i;

/** A decoder. */
public class c_2 {

    /** Takes an output buffer back; the stand-in decodes nothing, so there is nothing to free. */
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
