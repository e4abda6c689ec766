// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class o3_2 {
    public static void a(WindowInsets a0, Context a1) {}
}
