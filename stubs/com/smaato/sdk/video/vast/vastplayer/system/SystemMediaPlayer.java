// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;

public class SystemMediaPlayer {
    public static boolean f(SystemMediaPlayer a0, MediaPlayer a1, int a2, int a3) { return false; }
}
