// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

import android.content.Context;

public class b6_2 {
    public static void b(b6_2 target) {
    }

    public static void c(b6_2 target) {
    }

    public static void d(b6_2 target) {
    }

    public static void e(b6_2 target) {
    }

    public static void a(b6_2 target, cb_2 config, Context context) {
    }
}
