// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;

public class IntentLauncher {
    public static void a(IntentLauncher launcher, Intent intent) {}
}
