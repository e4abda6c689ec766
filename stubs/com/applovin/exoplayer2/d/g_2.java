// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names): its DRM session listener and event dispatcher; called members only, plain bodies.
package com.applovin.exoplayer2.d;

public interface g_2 {

    final class a_2 {
        /** Tells the listener that a DRM session was acquired in the given state. */
        public static void b(a_2 dispatcher, g_2 listener, int state) {
        }
    }
}
