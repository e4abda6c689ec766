/*
 * Forwards a dialog cancel to the wrapped callback as a call with button code 0.
 */
package app.timer;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$b_2$a;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback target;

    public CancelListener(DialogCallback target) {
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((POBInternalBrowserActivity$b_2$a) target).a(dialog, 0);
    }
}
