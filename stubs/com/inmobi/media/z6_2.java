// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.content.Context;

public class z6_2 {
    public static void a(z6_2 target, Context context) {}
    public static void a(z6_2 target, Context context, String value, r6_2 listener) {}
}
