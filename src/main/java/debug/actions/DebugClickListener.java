/*
 * Handles debug clicks: action 0 calls reportDebugEcpm with "reward", and any other id opens a
 * date picker whose chosen date goes to InstallDateListener.
 */
package debug.actions;

import android.app.DatePickerDialog;
import android.view.View;

import com.drarania.grt.debug.GrtDebugActivity;

import java.util.Calendar;

public final class DebugClickListener implements View.OnClickListener {

    public final int                   action;
    public final GrtDebugActivity activity;

    public DebugClickListener(GrtDebugActivity activity, int i) {
        super();
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0:
            activity.reportDebugEcpm("reward");
            break;
        default:
            // The picker opens on today's date. Calendar.MONTH is zero-based, the same as
            // DatePickerDialog expects, so no month adjustment is needed.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(activity, new InstallDateListener(activity), year, month, dayOfMonth);

            dialog.show();
            break;
        }
    }
}
