/*
 * Saves the date picked on the debug screen as the debug install time in default preferences, then
 * refreshes the screen's display of it.
 */
package debug.actions;

import app.support.ListenerRegistry;
import app.support.PrefsCache;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarania.grt.debug.GrtDebugActivity;

import java.util.Calendar;

public final class InstallDateListener implements DatePickerDialog.OnDateSetListener {

    public final GrtDebugActivity activity;

    public InstallDateListener(GrtDebugActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only year, month and day change, so the stored millis keep the current time of day. The
        // month arrives zero-based from the picker.
        c.set(year, month, dayOfMonth);

        final long installTime = c.getTimeInMillis();

        PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).edit().putLong("sp_key_debug_install_time", installTime).apply();

        activity.showInstallTime();
    }
}
