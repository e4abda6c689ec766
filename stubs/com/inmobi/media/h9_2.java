// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.media.MediaPlayer;

public class h9_2 {
    public static boolean a(h9_2 a0, MediaPlayer a1, int a2, int a3) { return false; }
    public static void c(h9_2 a0, MediaPlayer a1, int a2, int a3) {}
}
