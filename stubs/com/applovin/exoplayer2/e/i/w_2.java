// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class w_2 implements h_2 {

    /** The extractors of this kind: one. */
    public static h_2[] b() {
        return new h_2[]{new w_2()};
    }
}
