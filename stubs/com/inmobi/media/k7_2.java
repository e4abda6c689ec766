// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

import android.media.MediaPlayer;

public class k7_2 {
    public static void a(k7_2 target, MediaPlayer player, int width, int height) {
    }
}
