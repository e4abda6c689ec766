/*
 * Holds one shared Handler on the main Looper, so Runnables posted to it run on the UI thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
