// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.c;

/** A decoder output buffer. */
public class i_2 {

    /** Takes a buffer back once it has been read. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
