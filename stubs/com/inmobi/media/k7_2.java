// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.media.MediaPlayer;

public class k7_2 {
    public static void a(k7_2 a0, MediaPlayer a1, int a2, int a3) {}
}
