// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.content.Context;

public class b6_2 {
    public static void a(b6_2 a0, cb_2 a1, Context a2) {}
    public static void b(b6_2 a0) {}
    public static void c(b6_2 a0) {}
    public static void e(b6_2 a0) {}
    public static void d(b6_2 a0) {}
}
