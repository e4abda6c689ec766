// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

/** A progressive media source. */
public class u_2 {

    public static class a_2 {
        /** An extractor over the given extractors factory; the stand-in extracts nothing. */
        public static s_2 b(l_2 extractorsFactory) {
            return new s_2() { };
        }
    }
}
