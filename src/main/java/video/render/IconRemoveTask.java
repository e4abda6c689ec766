package video.render;

import com.pubmatic.sdk.common.log.POBLog;

/**
 * Executable class to remove the icon from the player hierarchy upon the timeout.
 */
public class IconRemoveTask implements Runnable {

    public final VastPlayer player;

    public final IconView iconView;

    public IconRemoveTask(VastPlayer vastPlayer, IconView iconView) {
        this.player = vastPlayer;
        this.iconView = iconView;
    }

    /**
     * Runs after the icon duration. Removing a view that is no longer in the player has no effect.
     */
    @Override
    public void run() {
        POBLog.debug("POBVastPlayer", "Removing Icon from UI.");
        player.removeView(iconView);
    }
}
