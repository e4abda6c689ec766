/*
 * A MediaPlayer error listener that forwards the player and its what and extra codes to h9_2.a or
 * SystemMediaPlayer.f, depending on which constructor was used.
 */
package app.task;

import android.media.MediaPlayer;

import com.inmobi.media.h9_2;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int selector;
    public final Object target;

    public MediaErrorListener(h9_2 target) {
        selector = 0;
        this.target = target;
    }

    public MediaErrorListener(SystemMediaPlayer target) {
        selector = 1;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        switch (selector) {
            case 0:
                return h9_2.a((h9_2) target, player, what, extra);
            default:
                return SystemMediaPlayer.f((SystemMediaPlayer) target, player, what, extra);
        }
    }
}
