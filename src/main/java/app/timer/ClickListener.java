/*
 * Forwards a dialog button click to the wrapped callback, passing the pressed button code
 * unchanged.
 */
package app.timer;

import android.content.DialogInterface;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity$b_2$a;

public class ClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback target;

    public ClickListener(DialogCallback target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((POBInternalBrowserActivity$b_2$a) target).a(dialog, which);
    }
}
