// Stand-in for a class of the PubMatic OpenWrap SDK (the SSL-error dialog callback of its browser), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.common.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.timer.DialogCallback;

public class POBInternalBrowserActivity$b_2$a implements DialogCallback {
    public final SslErrorHandler val$a;

    public POBInternalBrowserActivity$b_2$a(SslErrorHandler handler) {
        val$a = handler;
    }

    public void a(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) val$a.cancel();
    }
}
