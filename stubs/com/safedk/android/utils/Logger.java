package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's logger (ad instrumentation, which can't be had): its lines go to the
 * Android log.
 */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
