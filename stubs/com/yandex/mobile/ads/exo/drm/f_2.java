// Stand-in for Yandex Ads' copy of ExoPlayer (closed, shrunk names): its DRM session listener and event dispatcher; called members only, plain bodies.
package com.yandex.mobile.ads.exo.drm;

public interface f_2 {

    final class a_2 {
        /** Tells the listener that a DRM session was acquired in the given state. */
        public static void b(a_2 dispatcher, f_2 listener, int state) {
        }
    }
}
