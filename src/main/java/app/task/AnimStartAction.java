package app.task;

import android.view.View;

import app.settings.SettingsDialog;

/**
 * The start of the settings panel's grow: the panel, kept invisible until then so that it does not
 * show at full size for a frame, appears as it starts to scale in.
 */
public final class AnimStartAction implements Runnable {
    public final SettingsDialog dialog;

    public AnimStartAction(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.findViewById(com.minovex.game.mobile.R.id.inner_layout).setVisibility(View.VISIBLE);
    }
}
