// Stand-in for a class of the Yandex Mobile Ads SDK, closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.exo.drm;

public class f_2 {
    public static class a_2 {
        public static void b(a_2 dispatcher, f_2 session, int state) {}
        public static void c(a_2 dispatcher, f_2 session, Exception error) {}
    }
}
