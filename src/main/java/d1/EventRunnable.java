package d1;

import android.os.Bundle;

import ads.sdk2.AnalyticsLogger;

/** Sends one ad SDK event to the app's event tracker, on the thread that runs it. */
public class EventRunnable implements Runnable {
    public final String name;
    public final Bundle params;
    public final int kind;

    public EventRunnable(String name, Bundle params, int kind) {
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalyticsLogger.tracker.sendEvent(name, params);
    }
}
