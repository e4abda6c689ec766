package com.drarania.purchase;

import android.util.Log;

/** The purchase SDK's log. */
public final class PurchaseLogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
