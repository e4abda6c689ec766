package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): starts an intent from a context. */
public class Intents {
    public static void a(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
