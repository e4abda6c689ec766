// Stand-in for a class of the PubMatic OpenWrap SDK, closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.common.log;

import android.util.Log;

import com.pubmatic.sdk.common.a_2;

public class POBLog {
    public static a_2 level = a_2.Off;

    public static void setLogLevel(a_2 logLevel) {
        level = logLevel;
    }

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
