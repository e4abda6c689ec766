// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

import android.os.Handler;

public class h2 {
    public static void c(String value, boolean flag, d5_2 callback) {
    }

    public static class b_2 {
        public static void a(f2_2 target, b_2 listener, Handler handler) {
        }
    }
}
