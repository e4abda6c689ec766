package app.util;

import android.util.Log;

/** The revenue SDK's log; its optional lines are guarded by debug. */
public class Logger2 {
    public static boolean debug;

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
