// Stand-in for a class of the PubMatic OpenWrap SDK, closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.common.log;

import android.util.Log;

public class POBLog {
    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
