/*
 * Adds a VAST icon overlay to the player and, when the icon has a positive duration, schedules its
 * later removal. On run it converts the icon's dp size to pixels, places it at margins read from
 * resource dimensions, adds it to the player and fires the icon's view tracker URLs.
 */
package video.render;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import app.timer.MraidUtils;
import vast.VastIcon;

import com.pubmatic.sdk.video.R;

import java.util.List;

/**
 * Executable class to add an icon on the player hierarchy and schedule its removal.
 */
public class IconAttachTask implements Runnable {

    public final VastPlayer player;

    public final IconView iconView;

    public final VastIcon icon;

    public IconAttachTask(VastPlayer vastPlayer, IconView iconView, VastIcon vastIcon) {
        this.player = vastPlayer;
        this.iconView = iconView;
        this.icon = vastIcon;
    }

    @Override
    public void run() {
        // The task does nothing, not even schedule removal, unless the player holds a video
        // player.
        if (player.videoPlayer != null) {
            // Duration is in seconds
            long removeDelay = icon.duration * 1000L;
            // Duration is in seconds, so a 5 second icon gives 5000 ms; a zero or negative
            // duration schedules no removal and the icon stays.
            if (removeDelay > 0L) {
                // A Handler made with no looper binds to the calling thread's looper, so run must
                // be called on a looper thread.
                new Handler().postDelayed(new IconRemoveTask(player, iconView), removeDelay);
            }
            Context context = player.getContext();
            int width = icon.width;
            int height = icon.height;
            int leftMargin = context.getResources()
                    .getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
            int topMargin = context.getResources()
                    .getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);
            // Icon width and height are in dp and are converted to pixels for the layout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MraidUtils.dpToPx(width), MraidUtils.dpToPx(height));
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            player.addView(iconView, params);
            List<String> iconViewTrackerUrls = icon.viewTrackers;
            // A null tracker list skips firing; trackers fire right after the view is added.
            if (iconViewTrackerUrls != null) {
                player.fireTrackingUrls(iconViewTrackerUrls);
            }
        }
    }
}
