// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.applovin.exoplayer2.m;

import android.view.Display;

/** Video frame release helper. */
public class m_2 {

    /** Tells the helper the default display changed; the stand-in paces no frames. */
    public static void a(m_2 helper, Display display) {
    }

    public static class b_2 {
        /** Listens for default display changes. */
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
