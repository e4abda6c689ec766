// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

import android.media.MediaPlayer;

public class h9_2 {
    public static void c(h9_2 target, MediaPlayer player, int width, int height) {
    }

    public static boolean a(h9_2 target, MediaPlayer player, int what, int extra) {
        return false;
    }
}
