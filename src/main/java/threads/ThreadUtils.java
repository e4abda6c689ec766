package threads;

import android.os.HandlerThread;

/** Starts named worker threads with a looper. */
public final class ThreadUtils {
    public static HandlerThread startHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
