// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

public class Intents {
    public static void a(Context context, Intent intent) {}
}
