package app.util;

import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Where the revenue SDK's events go: the app hands it a sender (its analytics). Without one an
 * event is only logged.
 */
public final class EventTracker {
    public interface Sender {
        /** networks null: the app's own default; amount null: no value to sum. */
        void send(String name, Bundle params, Double amount, List<String> networks);
    }

    public static volatile Sender sender;

    public static void logEvent(String name, Bundle params) {
        logEvent(name, params, null, null);
    }

    public static void logEvent(String name, Bundle params, Double amount, List<String> networks) {
        Sender current = sender;
        if (current == null) {
            Log.w("GRT_EventTracker", "no sender for " + name);
            return;
        }
        current.send(name, params, amount, networks);
    }

    /** A config entry that can't be read. */
    public static void reportError() {
        logEvent("grt_config_error", new Bundle());
    }

    private EventTracker() {
    }
}
