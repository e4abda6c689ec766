/*
 * Abstract frame layout base for player components that listen to video player events. Each
 * listener callback here is an empty default, so subclasses override only the events they need and
 * must supply setVideoPlayerEvents.
 */
package video.render;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base view for video player components. The player callbacks do nothing by default.
 */
public abstract class VideoFrameView extends FrameLayout implements VideoPlayer.Listener {

    public VideoFrameView(@NonNull Context context) {
        super(context);
    }

    public abstract void setVideoPlayerEvents(@NonNull VideoPlayerEvents videoPlayerEvents);

    @Override
    public void onReady(@NonNull VideoPlayer videoPlayer) {
    }

    @Override
    public void onError(int errorCode, @NonNull String reason) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onMute() {
    }

    @Override
    public void onUnmute(int volumePercent) {
    }
}
