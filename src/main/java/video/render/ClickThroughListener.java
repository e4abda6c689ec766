package video.render;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Listener that opens the player's click through url when the view is clicked.
 */
public class ClickThroughListener implements View.OnClickListener {

    public final VastPlayer player;

    public ClickThroughListener(VastPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(@NonNull View view) {
        final String clickThroughUrl = player.clickThroughUrl;
        // A click does nothing without a click-through URL. The landing page opens before the
        // click-through is reported.
        if (clickThroughUrl != null) {
            player.openLandingPage(clickThroughUrl);
            player.notifyClickThrough();
        }
    }
}
