/*
 * A MediaPlayer video-size listener that forwards the player, width and height to h9_2.c or
 * k7_2.a, depending on which constructor set the selector.
 */
package app.task;

import android.media.MediaPlayer;

import com.inmobi.media.h9_2;
import com.inmobi.media.k7_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final int selector;
    public final Object target;

    public VideoSizeListener(h9_2 target) {
        selector = 0;
        this.target = target;
    }

    public VideoSizeListener(k7_2 target) {
        selector = 1;
        this.target = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        switch (selector) {
            case 0:
                h9_2.c((h9_2) target, player, width, height);
                return;
            default:
                k7_2.a((k7_2) target, player, width, height);
                return;
        }
    }
}
