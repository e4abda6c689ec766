package app.log;

import android.util.Log;

/** The SDKs' log: each line goes to logcat under its tag. */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
