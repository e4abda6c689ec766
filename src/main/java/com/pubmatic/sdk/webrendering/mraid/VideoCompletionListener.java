/*
 * Marks the owning video player activity's video as completed when the MediaPlayer finishes
 * playback, after logging the event and reporting it to CreativeInfoManager.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    @NonNull
    public final POBVideoPlayerActivity activity;

    public VideoCompletionListener(@NonNull POBVideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void handleCompletion(MediaPlayer mediaPlayer) {
        activity.videoCompleted = true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.d("PubMatic|SafeDK: Execution> Lcom/pubmatic/sdk/webrendering/mraid/h;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.pubmatic.adsdk", mediaPlayer);
        // handleCompletion only sets videoCompleted, so the log and the report above always happen
        // before the activity sees the flag set.
        handleCompletion(mediaPlayer);
    }
}
