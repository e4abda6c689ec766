/*
 * Handles clicks on debug screen buttons, picked by an action id: 0 closes the activity, 1 calls
 * reportDebugEcpm with "banner", and any other id resets the stored debug install time.
 */
package debug.actions;

import app.support.ListenerRegistry;
import app.support.PrefsCache;

import android.view.View;

import com.drarania.grt.debug.GrtDebugActivity;

public final class DebugActionListener implements View.OnClickListener {

    public final int                   action;
    public final GrtDebugActivity activity;

    public DebugActionListener(GrtDebugActivity activity, int i) {
        super();
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0:
            activity.finish();
            break;
        case 1:
            activity.reportDebugEcpm("banner");
            break;
        default:
            // Storing 0 clears the date that the date picker saves under the same key, and the
            // shown value is then refreshed.
            PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).edit().putLong("sp_key_debug_install_time", 0L).apply();

            activity.showInstallTime();
            break;
        }
    }
}
