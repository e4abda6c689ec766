package app.log;

import android.util.Log;

/**
 * The app's logger: each line goes to the Android log under its tag, at the given level
 * (android.util.Log's VERBOSE..ASSERT). The same logger is imported under the other Logger2 names
 * (log, logging, logger, app.logging, app.analytics2, b3), which extend this one.
 */
public class Logger2 {
    /** Turns on the optional debug lines that callers guard with it. */
    public static boolean enabled;

    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /** One named value of the event being handled, logged as a line of its own. */
    public static void putParam(String key, String value) {
        log(Log.DEBUG, "param", key + " = " + value);
    }
}
