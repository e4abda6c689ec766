/*
 * Handles the proceed button of a dialog by closing the dialog and then calling proceed on the
 * wrapped callback's val$a.
 */
package app.timer;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$b_2$a;

import java.util.Objects;

public class ProceedClickListener implements DialogInterface.OnClickListener {

    public final DialogCallback target;

    public ProceedClickListener(DialogCallback callback) {
        target = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        POBInternalBrowserActivity$b_2$a callback = (POBInternalBrowserActivity$b_2$a) target;
        // A null target throws here, before the dialog is dismissed.
        Objects.requireNonNull(callback);
        dialog.dismiss();
        callback.val$a.proceed();
    }
}
