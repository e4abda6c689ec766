package debug;

import android.util.Log;

import app.util2.AnalyzeLogger;

/** The analytics SDK's debug switches: its log level on, and event checks and dumps (enabled). */
public final class DebugLog {
    public static volatile boolean enabled;

    public static boolean isLoggable() {
        return AnalyzeLogger.isLoggable();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(int priority, String msg) {
        Log.println(priority, "AnalyzeLog_debug", msg);
    }

    private DebugLog() {
    }
}
