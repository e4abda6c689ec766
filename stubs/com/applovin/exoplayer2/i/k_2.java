// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.i;

import com.applovin.exoplayer2.c.i_2;

/** A decoder output buffer of c_2. */
public class k_2 extends i_2 {
}
