// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.os.Handler;

public class h2 {
    public static class b_2 {
        public static void a(f2_2 a0, h2.b_2 a1, Handler a2) {}
    }
    public static void c(String a0, boolean a1, d5_2 a2) {}
}
