// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A value that can be put in a Bundle. */
public interface g_2 {

    /** Makes the value back from its Bundle. */
    interface a_2 {
        g_2 fromBundle_2(Bundle bundle);
    }
}
