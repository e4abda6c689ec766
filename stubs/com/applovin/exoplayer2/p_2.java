// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class p_2 implements g_2 {

    public static p_2 b(Bundle bundle) {
        return new p_2();
    }
}
