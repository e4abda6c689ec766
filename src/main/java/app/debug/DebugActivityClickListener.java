/*
 * One click listener class serves two controls of InnerEventDebugActivity, chosen by kind. Kind 0
 * closes the activity. Any other kind stores the time switch state as "1" or "0" under
 * key_analyze_debug_time, then calls refreshTimeSetting.
 */
package app.debug;

import android.view.View;

import com.drarania.analyze.inner.debug.InnerEventDebugActivity;

import app.analytics2.AnalyticsPrefs;

public final class DebugActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final InnerEventDebugActivity activity;

    public DebugActivityClickListener(InnerEventDebugActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                AnalyticsPrefs.putPref(activity, "key_analyze_debug_time", activity.timeSwitch.isChecked() ? "1" : "0");
                activity.refreshTimeSetting();
                break;
        }
    }
}
