package com.smaato.sdk.core.linkhandler;

import android.content.Intent;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): launches an ad's click-through. */
public class IntentLauncher {
    /** No ad was clicked through, so nothing is launched. */
    public static void a(IntentLauncher launcher, Intent intent) {
    }
}
