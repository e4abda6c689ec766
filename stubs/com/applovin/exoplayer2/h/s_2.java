// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.h;

/** A progressive media extractor. */
public interface s_2 {

    /** Creates progressive media extractors. */
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
