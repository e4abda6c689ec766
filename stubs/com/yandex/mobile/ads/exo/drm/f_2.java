package com.yandex.mobile.ads.exo.drm;

/** Stand-in for Yandex Mobile Ads' ExoPlayer DRM session (a closed ad SDK that can't be had): its session and its event dispatcher's task body. */
public class f_2 {
    public static class a_2 {
        public static void c(a_2 dispatcher, f_2 session, Exception error) {
        }
    }
}
