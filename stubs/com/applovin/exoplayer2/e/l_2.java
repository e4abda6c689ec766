// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 and androidx/constraintlayout/core/state/a_2 call it: called members only, plain bodies.
package com.applovin.exoplayer2.e;

/** An extractors factory. */
public interface l_2 {
    h_2[] createExtractors_2();
}
