/*
 * Starts the thread before returning it, so its looper can back a Handler at once.
 */
package helpers;

import android.os.HandlerThread;

/** Starts a named HandlerThread. */
public class HandlerThreadFactory {
    public static HandlerThread startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
